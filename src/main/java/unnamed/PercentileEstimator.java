package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Estimates percentiles of weighted samples. Only the most recent samples are kept, so that
 * their total weight does not exceed the maximum weight.
 */
public class PercentileEstimator {

		private static final int SORT_BY_VALUE = 0;
		private static final int SORT_BY_INDEX = 1;
		private static final int SORT_NONE = -1;

		private static final int MAX_POOL_SIZE = 5;

		private static final Comparator<Sample> INDEX_COMPARATOR = (lhs, rhs) -> lhs.index - rhs.index;

		private static final Comparator<Sample> VALUE_COMPARATOR = (lhs, rhs) ->
				Float.compare(lhs.value, rhs.value);

		private final Sample[] samplePool;
		private final ArrayList<Sample> samples;
		private final int maxWeight;

		private int poolSize;
		private int totalWeight;
		private int nextIndex;
		private int sortState;

		public static class Sample {
				public int index;
				public int weight;
				public float value;

				private Sample() {
				}
		}

		public PercentileEstimator(int maxWeight) {
				this.maxWeight = maxWeight;
				samplePool = new Sample[MAX_POOL_SIZE];
				samples = new ArrayList<>();
				sortState = SORT_NONE;
		}

		private void sortByValue() {
				if (sortState != SORT_BY_VALUE) {
						Collections.sort(samples, VALUE_COMPARATOR);
						sortState = SORT_BY_VALUE;
				}
		}

		private void sortByIndex() {
				if (sortState != SORT_BY_INDEX) {
						Collections.sort(samples, INDEX_COMPARATOR);
						sortState = SORT_BY_INDEX;
				}
		}

		public float getPercentile(float percentile) {
				sortByValue();
				float position = percentile * totalWeight;
				int weight = 0;
				for (int i = 0; i < samples.size(); i++) {
						Sample sample = samples.get(i);
						weight += sample.weight;
						if (weight >= position) {
								return sample.value;
						}
				}
				return samples.isEmpty() ? Float.NaN : samples.get(samples.size() - 1).value;
		}

		/**
		 * Adds a sample to the estimator. The oldest samples are trimmed so that the total weight
		 * does not exceed the maximum weight.
		 *
		 * @param weight The weight of the sample.
		 * @param value  The value to add.
		 */
		public void addSample(int weight, float value) {
				sortByIndex();
				Sample newSample = poolSize > 0 ? samplePool[--poolSize] : new Sample();
				newSample.index = nextIndex++;
				newSample.weight = weight;
				newSample.value = value;
				samples.add(newSample);
				totalWeight += weight;
				while (totalWeight > maxWeight) {
						int excessWeight = totalWeight - maxWeight;
						Sample firstSample = samples.get(0);
						if (firstSample.weight <= excessWeight) {
								totalWeight -= firstSample.weight;
								samples.remove(0);
								if (poolSize < MAX_POOL_SIZE) {
										samplePool[poolSize++] = firstSample;
								}
						} else {
								firstSample.weight -= excessWeight;
								totalWeight -= excessWeight;
						}
				}
		}

		public void reset() {
				samples.clear();
				sortState = SORT_NONE;
				nextIndex = 0;
				totalWeight = 0;
		}
}
