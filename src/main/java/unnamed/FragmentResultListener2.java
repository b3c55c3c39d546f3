package unnamed;

import androidx.fragment.app.Fragment;

public interface FragmentResultListener2 {

  /** Called with a fragment and an integer value. */
  void onFragmentResult(Fragment oldState, int newState);
}
