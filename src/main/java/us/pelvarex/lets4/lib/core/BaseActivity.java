/*
 * Base activity that gives screens one loading dialog, OK dialogs, keyboard hiding and a shared
 * handler for failed requests. showLoadingDialog and hideLoadingDialog share the loadingDialog
 * field, so through these methods at most one loader is on screen. showDisposableLoader builds on
 * showLoadingDialog and then makes that loader cancellable.
 */
package us.pelvarex.lets4.lib.core;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;

import io.reactivex.disposables.Disposable;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.HttpException;
import timber.log.Timber;

public class BaseActivity extends AppCompatActivity {

    /**
     * The id of the view that holds this activity's fragments.
     */
    protected int containerId;

    /**
     * Null whenever no loader is showing; the show and hide methods keep it in step with the
     * dialog on screen.
     */
    private MaterialDialog loadingDialog;

    public void hideKeyboardFrom(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the given view's window token, so the view must be attached to a window for the
        // keyboard to close.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showOkDialog(Activity activity, String title, String message) {
        new MaterialDialog.Builder(activity)
                .title(title)
                .content(message)
                .positiveText("OK")
                .show();
    }

    public void showLoadingDialog() {
        // Dismisses any loader already up first, so a second show does not leave the earlier
        // dialog stranded on screen.
        hideLoadingDialog();
        loadingDialog = new MaterialDialog.Builder(this)
                .content("Loading…")
                .progress(true, 0)
                .cancelable(false)
                .show();
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Cleared so that a later hide does nothing.
            loadingDialog = null;
        }
    }

    /**
     * The loader of a request that the user may cancel: cancelling it disposes the request.
     */
    public void showDisposableLoader(Disposable disposable) {
        showLoadingDialog();
        // The loader is built non-cancelable, so this must run after showLoadingDialog, which is
        // where loadingDialog gets set.
        loadingDialog.setCancelable(true);
        loadingDialog.setOnCancelListener(dialog -> disposable.dispose());
    }

    public void hideDisposableLoader() {
        hideLoadingDialog();
    }

    /**
     * Tells the user that a request failed, with the server's message where it sent one.
     */
    public void handleRxError(Throwable throwable) {
        Timber.e(throwable);
        // Starts from the throwable's own message. For an HttpException with an error body, the
        // body's text replaces it; if reading the body fails, the original message stays.
        String message = throwable.getMessage();
        if (throwable instanceof HttpException) {
            ResponseBody errorBody = ((HttpException) throwable).response().errorBody();
            try {
                if (errorBody != null) {
                    message = errorBody.string();
                }
            } catch (IOException e) {
                Timber.e(e);
            }
        }
        showOkDialog(this, "Request failed", message);
    }
}
