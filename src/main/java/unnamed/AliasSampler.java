package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Random;

public final class AliasSampler {

    private final Random random;
    private final double[] probabilityTable;
    private final int[] aliasTable;

    public AliasSampler(List<Double> probabilities) {
        this(probabilities, new Random());
    }

    public AliasSampler(List<Double> probabilities, Random random) {
        if (probabilities == null || random == null) {
            throw new NullPointerException();
        }
        if (probabilities.size() == 0) {
            throw new IllegalArgumentException("Probability vector must be nonempty.");
        }

        this.probabilityTable = new double[probabilities.size()];
        this.aliasTable = new int[probabilities.size()];
        this.random = random;

        int length = probabilityTable.length;
        double outcomeProbability = 1d / probabilities.size();

        // Construct a mutable copy of the provided probabilities.
        List<Double> scaledProbabilities = new ArrayList<Double>(probabilities);

        // Compute the below- and above-average probability outcomes.
        Deque<Integer> smallProbabilities = new ArrayDeque<Integer>();
        Deque<Integer> largeProbabilities = new ArrayDeque<Integer>();
        for (int i = 0; i < scaledProbabilities.size(); i++) {
            if (scaledProbabilities.get(i) >= outcomeProbability) {
                largeProbabilities.add(i);
            } else {
                smallProbabilities.add(i);
            }
        }
        // Pair the outcomes so that probabilities are equal across all of them.
        while (!smallProbabilities.isEmpty() && !largeProbabilities.isEmpty()) {
            int smallProbabilityIndex = smallProbabilities.removeLast();
            int largeProbabilityIndex = largeProbabilities.removeLast();
            probabilityTable[smallProbabilityIndex] = scaledProbabilities.get(smallProbabilityIndex) * length;
            aliasTable[smallProbabilityIndex] = largeProbabilityIndex;

            double excessProbability = scaledProbabilities.get(largeProbabilityIndex) + scaledProbabilities.get(smallProbabilityIndex) - outcomeProbability;
            scaledProbabilities.set(largeProbabilityIndex, excessProbability);
            if (scaledProbabilities.get(largeProbabilityIndex) >= 1d / scaledProbabilities.size()) {
                largeProbabilities.add(largeProbabilityIndex);
            } else {
                smallProbabilities.add(largeProbabilityIndex);
            }
        }
        // The remaining outcomes are to be given probability 1.
        while (!smallProbabilities.isEmpty()) {
            probabilityTable[smallProbabilities.removeLast()] = 1d;
        }
        while (!largeProbabilities.isEmpty()) {
            probabilityTable[largeProbabilities.removeLast()] = 1d;
        }
    }

    public int sample() {
        // Generate a fair die roll to determine which column to inspect.
        int column = random.nextInt(probabilityTable.length);
        // Generate a biased coin toss to determine which option to pick.
        boolean coinToss = random.nextDouble() < probabilityTable[column];
        // Based on the outcome, return either the column or its alias.
        return coinToss ? column : aliasTable[column];
    }
}
