/*
 * Base fragment that reaches its host as a BaseActivity and disposes its running request, if there
 * is one, when it is destroyed.
 */
package us.pelvarex.lets4.lib.core;

import androidx.fragment.app.Fragment;

import io.reactivex.disposables.Disposable;

public class BaseFragment extends Fragment {

    /**
     * The fragment's running request, disposed when the fragment goes away.
     */
    protected Disposable sharedDisposable;

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null until a subclass starts a request.
        if (sharedDisposable != null) {
            sharedDisposable.dispose();
        }
    }
}
