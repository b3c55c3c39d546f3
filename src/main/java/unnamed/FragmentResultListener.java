/*
 * Callback receiving the reporting fragment with its request and result codes.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public interface FragmentResultListener {
    void onFragmentResult(Fragment fragment, int requestCode, int resultCode);
}
