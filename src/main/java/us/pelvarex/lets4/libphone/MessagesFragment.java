/*
 * Hosts a web-based messaging page in a WebView and connects the page's file inputs to the device
 * camera and image pickers. onCreateView inflates the layout once and installs two clients. The
 * chrome client handles console messages and file-chooser requests. The web view client shows
 * loading indicators, hides them when the first page finishes, and then opens the conversation
 * passed in the arguments. A chooser request stores the page's callback in mFilePathCallback and a
 * camera output path in mCameraPhotoPath; whichever result handler runs (onActivityResult or
 * galleryActivityResultLauncher) reads both, answers the callback once and clears it.
 */
package us.pelvarex.lets4.libphone;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

import pub.devrel.easypermissions.EasyPermissions;

import timber.log.Timber;

import us.pelvarex.lets4.lib.core.Constants;
import us.pelvarex.lets4.lib.core.LoginStore;

/**
 * Reads optional arguments: convoNumber, viewOnly, productId and burner; any of them may be
 * absent.
 */
public class MessagesFragment extends Fragment {

    protected WebView webView;
    private View view;

    /**
     * Set true whenever a chooser is launched and cleared again in the next onResume.
     */
    private boolean isChoosingFile = false;

    /**
     * The page's pending file-chooser callback, held between launching a chooser and receiving its
     * result. A new chooser request first answers any older pending callback with null, so the
     * page is never left waiting on a callback that would otherwise be overwritten.
     */
    private ValueCallback<Uri[]> mFilePathCallback;
    /**
     * The camera output file as a "file:"-prefixed absolute path. It is used as the result when an
     * OK result has no data string, and it is not cleared afterwards, so it keeps the last path
     * created.
     */
    private String mCameraPhotoPath;
    private ProgressBar mProgressBar = null;
    private TextView loadingText = null;
    /**
     * Static, so it is shared by all instances and readable without a fragment reference. It is
     * true from onCreateView or onResume until onPause or onDestroyView.
     */
    public static Boolean inMessages = false;

    /**
     * Matched in onActivityResult to recognise the legacy chooser's result; RQ_PERMISSIONS below
     * is the code passed to EasyPermissions.
     */
    public static final int INPUT_FILE_REQUEST_CODE = 1;
    public static final int IMAGE_CHOOSER_RQ = 2;
    public static final int RQ_PERMISSIONS = 3;

    /**
     * Fixed once in onCreate. On API 33+ choosers go through showAndroid13FileChooser and the
     * registered launcher; below that they use startActivityForResult.
     */
    Boolean useAndroid13FileChooser = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance survives configuration changes; its views are dropped in onDetach.
        setRetainInstance(true);
        // ADJUST_RESIZE shrinks the window when the soft keyboard opens, so the bottom of the
        // page, where an input field would sit, stays above the keyboard.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        useAndroid13FileChooser = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        inMessages = false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The kept views belong to the activity that is leaving; the next one inflates its own.
        view = null;
        webView = null;
        mProgressBar = null;
        loadingText = null;
    }

    @Override
    public void onPause() {
        super.onPause();

        inMessages = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // EasyPermissions handles the request result.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Set before the reuse check, so the flag is turned on even when the cached view is
        // returned.
        inMessages = true;

        String convoNumber = null;
        Timber.e("CREATED VIEW");

        String[] permissions;

        // Ask for permissions to use pictures.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            //Request permission of android TIRAMISU

            permissions = new String[] {Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};

        } else {
            permissions = new String[] {Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

        }

        // The prompt is not awaited: the view is built and the page loaded whether or not the user
        // grants anything, and the answer arrives later through onRequestPermissionsResult.
        if(!EasyPermissions.hasPermissions(getContext(), permissions)) {
            EasyPermissions.requestPermissions(this,
                    "These permissions are required for picture/MMS messaging", RQ_PERMISSIONS,
                    permissions);
        }

        // The inflated view is kept in a field and reused, so a repeat onCreateView returns the
        // same WebView without reloading the page, until the fragment leaves its activity. The
        // arguments are read only on this first pass.
        if (view == null) {
            Bundle arguments = this.getArguments();
            if (arguments != null) {
                // convoNumber may stay null; goToConvo then leaves the loaded page as it is.
                convoNumber = arguments.getString("convoNumber", null);
            }
            view = inflater.inflate(R.layout.fragment_messages, container, false);

            webView = view.findViewById(R.id.message_web_v);
            mProgressBar = view.findViewById(R.id.messages_progress_bar);
            loadingText = view.findViewById(R.id.messages_loading_text);

            webView.setWebChromeClient(new WebChromeClient() {
                /**
                 * Hook for console.log messages sent from javascript.
                 */
                @Override
                public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                    Timber.e("JSCONSOLE: " + consoleMessage.message());

                    // A console line containing this marker reloads the page, letting page script
                    // request a native reload. Returning true marks every console message as
                    // handled.
                    if (consoleMessage.message().contains("ANDROID_RELOAD_COMMAND")) {
                        webView.reload();
                    }

                    return true;
                }

                @Override
                public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                    Timber.d("[Messaging] Show file chooser");

                    String[] permitRequestList;

                    // Ask for permissions to use pictures.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        //Request permission of android TIRAMISU

                        permitRequestList = new String[] {Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};

                    } else {
                        permitRequestList = new String[] {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

                    }

                    // The chooser opens only when every listed permission is already held. This
                    // branch asks for them and answers the page with no file, so its file input
                    // can be used again once they are granted.
                    if (!EasyPermissions.hasPermissions(getContext(), permitRequestList)) {
                        Timber.d("[Messaging] Ask for permissions and return");
                        // Requested through the activity, so the grant result is delivered to the
                        // activity's onRequestPermissionsResult rather than to this fragment's
                        // override.
                        EasyPermissions.requestPermissions(getActivity(),
                                "These permissions are required for picture/MMS messaging", RQ_PERMISSIONS,
                                permitRequestList);
                        // Null tells the WebView the chooser was dismissed, which resets the
                        // page's pending file input.
                        filePathCallback.onReceiveValue(null);

                    } else if (useAndroid13FileChooser) {
                        Timber.d("[Messaging] Use new android 13 file chooser");
                        showAndroid13FileChooser(filePathCallback);

                    } else {
                        Timber.d("[Messaging] use old file chooser");

                        isChoosingFile = true;
                        if (mFilePathCallback != null) {
                            mFilePathCallback.onReceiveValue(null);
                        }
                        mFilePathCallback = filePathCallback;

                        Intent intentTakePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // resolveActivity returns null when no app can take pictures; the chooser
                        // then offers only the image picker.
                        if (intentTakePicture.resolveActivity(getActivity().getPackageManager()) != null) {
                            Timber.d("[Messaging] create image");
                            File photoFile = null;
                            try {
                                photoFile = createImageFile();
                                intentTakePicture.putExtra("PhotoPath", mCameraPhotoPath);
                                Timber.d("[Messaging] create image path: " + mCameraPhotoPath);
                            } catch (IOException e) {
                                Log.e("lets", "Unable to create Image File", e);
                                Timber.e("[Messaging] create image error");
                            }

                            // If the temp file could not be created, the camera intent is dropped
                            // and intentArray stays empty, so only the gallery is offered.
                            if (photoFile == null) {
                                intentTakePicture = null;
                                Timber.d("[Messaging] create image set intent null");
                            } else {
                                // The "file:" prefix lets Uri.parse later turn the path into a
                                // file URI: "/sdcard/Pictures/JPEG_x.jpg" becomes
                                // "file:/sdcard/Pictures/JPEG_x.jpg".
                                mCameraPhotoPath = "file:" + photoFile.getAbsolutePath();
                                Timber.d("[Messaging] create image put extra" + mCameraPhotoPath);
                                Uri photoURI = Uri.fromFile(photoFile);
                                Timber.d("[Messaging] create image put uri: " + photoURI);
                                intentTakePicture.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                            }
                        }

                        Intent intentFile = new Intent(Intent.ACTION_GET_CONTENT);
                        intentFile.addCategory(Intent.CATEGORY_OPENABLE);
                        intentFile.setType("image/*");

                        Intent[] intentArray;
                        if (intentTakePicture != null) {
                            intentArray = new Intent[]{intentTakePicture};
                        } else {
                            intentArray = new Intent[0];
                        }

                        // The chooser's main entry is the GET_CONTENT image picker; the camera
                        // intent, when present, is listed as an extra initial option next to it.
                        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
                        chooserIntent.putExtra(Intent.EXTRA_INTENT, intentFile);
                        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
                        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
                        chooserIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        chooserIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            Timber.d("[Messaging] Photo path " + chooserIntent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
                            Timber.d("[Messaging] Photo path2 " + chooserIntent.getStringExtra(MediaStore.EXTRA_OUTPUT));
                        }

                        // The result returns to onActivityResult under INPUT_FILE_REQUEST_CODE.
                        MessagesFragment.this.startActivityForResult(chooserIntent, INPUT_FILE_REQUEST_CODE);
                    }

                    // True tells the WebView the app will answer filePathCallback itself. Each
                    // branch above either answers it at once or stores it for a result handler.
                    return true;
                }
            });

            final WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setAllowFileAccess(true);
            webSettings.setAllowFileAccessFromFileURLs(true);
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

            // An effectively final copy so the anonymous client below can capture the value.
            final String finalConvoNumber = convoNumber;

            webView.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);

                    // Removing the client after the first finish stops the load started by
                    // goToConvo from finishing into goToConvo again and again. It also means the
                    // indicators are shown and hidden only for the initial load.
                    webView.setWebViewClient(null);
                    mProgressBar.setVisibility(View.GONE);
                    loadingText.setVisibility(View.GONE);

                    // Load the convo
                    goToConvo(finalConvoNumber);
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);

                    mProgressBar.setVisibility(View.VISIBLE);
                    loadingText.setVisibility(View.VISIBLE);
                }
            });

            // This runs only on first inflation, so a reused view keeps its current page instead
            // of reloading.
            loadMessagingApp(convoNumber, arguments);
        }
        return view;
    }

    /**
     * Version of the chooser for API 33+. The camera output is a FileProvider content URI with
     * read and write grants, rather than a raw file URI, and the result comes back through
     * galleryActivityResultLauncher. An IOException from creating the file is rethrown unchecked.
     */
    private void showAndroid13FileChooser(ValueCallback<Uri[]> filePathCallback) {
        isChoosingFile = true;
        if (mFilePathCallback != null) {
            mFilePathCallback.onReceiveValue(null);
        }
        mFilePathCallback = filePathCallback;

        Intent intentTakePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photoFile = null;

        try {
            photoFile = createImageFile();
            // The stored path is still the file: form, not the content URI, so a camera result
            // reaches the page as a file URI.
            mCameraPhotoPath = "file:" + photoFile.getAbsolutePath();
            Timber.d("[Messaging] create image put extra" + mCameraPhotoPath);

            // The authority is the package name plus ".provider". getUriForFile throws
            // IllegalArgumentException unless a FileProvider with that authority covers the file's
            // directory.
            Uri photoURI = FileProvider.getUriForFile(
                    getContext(),
                    getContext().getApplicationContext().getPackageName()+ ".provider",
                    photoFile);

            Timber.d("[Messaging] created URI name with " + photoURI.toString());
            intentTakePicture.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intentTakePicture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intentTakePicture.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);

            Intent intentFile = new Intent(Intent.ACTION_GET_CONTENT);
            intentFile.addCategory(Intent.CATEGORY_OPENABLE);
            intentFile.setType("image/*");

            // Here the camera is always offered, with no check that an app can handle it.
            Intent[] intentArray = new Intent[] {intentTakePicture};

            Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
            chooserIntent.putExtra(Intent.EXTRA_INTENT, intentFile);
            chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

            galleryActivityResultLauncher.launch(chooserIntent);

        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Registered in a field initializer, so registration happens while the fragment is being
     * constructed, before it is created, as registerForActivityResult requires.
     */
    ActivityResultLauncher<Intent> galleryActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {

                @Override
                public void onActivityResult(ActivityResult activityResult) {
                    Uri [] results = null;
                    int resultCode = activityResult.getResultCode();


                    Timber.d("[Messaging] rq callback path %s", mFilePathCallback == null);

                    Timber.d("[Messaging] rq  result " + resultCode);

                    // If null file path then we can't do anything here
                    if (mFilePathCallback == null) {
                        Timber.e("[Messaging] callback null return " + resultCode);
                        return;
                    }

                    Intent data = activityResult.getData();

                    // The same decision as the legacy handler. An OK result with a data string
                    // gives that URI; an OK result without one gives the camera path if set; any
                    // other result code gives null.
                    if (resultCode == Activity.RESULT_OK) {
                        Timber.d("[Messaging] callback data %s", data == null);

                        if (data == null) {
                            Timber.d("[Messaging] callback path %s", mCameraPhotoPath);
                            if (mCameraPhotoPath != null) {
                                results = new Uri[]{Uri.parse(mCameraPhotoPath)};
                            }
                        } else {
                            String dataString = data.getDataString();
                            if (dataString != null) {
                                results = new Uri[]{Uri.parse(dataString)};
                            } else {
                                if (mCameraPhotoPath != null) {
                                    results = new Uri[]{Uri.parse(mCameraPhotoPath)};
                                }
                            }
                        }
                    }

                    Timber.d("[Messaging] callback results %s", results == null);
                    // Answering and then clearing ensures a later chooser request does not answer
                    // this callback a second time.
                    mFilePathCallback.onReceiveValue(results);
                    mFilePathCallback = null;
                    return;

                }
            });

    /**
     * Creates an empty JPEG in the public Pictures directory to receive a camera capture. The
     * timestamp uses the default locale and time zone, and createTempFile adds a unique suffix, so
     * two captures in the same second still get different files. An IOException is thrown if the
     * directory cannot be written.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File imageFile = File.createTempFile(imageFileName, ".jpg", storageDir);

        Timber.d("[Messaging] created filed name with " + imageFileName);
        Timber.d("File exists? %s", (imageFile == null));

        return imageFile;
    }

    /**
     * Result handler for the legacy chooser. Results for other request codes, or arriving when no
     * callback is pending, go to super untouched.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Timber.d("[Messaging] rq %s callback path %s", requestCode,mFilePathCallback == null);

        Timber.d("[Messaging] rq  result " + resultCode);

        // If null file path then we can't do anything here
        if (mFilePathCallback == null) {
            super.onActivityResult(requestCode, resultCode, intent);
            return;
        }

        Uri[] results = null;
        if (requestCode == INPUT_FILE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                Timber.d("[Messaging] callback data %s", intent == null);


                if (intent == null) {
                    Timber.d("[Messaging] callback path %s", mCameraPhotoPath);
                    if (mCameraPhotoPath != null) {
                        results = new Uri[]{Uri.parse(mCameraPhotoPath)};
                    }
                } else {
                    String dataString = intent.getDataString();
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    } else {
                        if (mCameraPhotoPath != null) {
                            results = new Uri[]{Uri.parse(mCameraPhotoPath)};
                        }
                    }
                }
            }
            Timber.d("[Messaging] callback results %s", results == null);
            mFilePathCallback.onReceiveValue(results);
            mFilePathCallback = null;
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Turned back on because returning from a chooser or another screen passes through
        // onPause, which clears it.
        inMessages = true;

        // Returning from a launched chooser resumes the fragment, which ends the choosing state.
        if (isChoosingFile) {
            isChoosingFile = false;
        }
    }

    /**
     * Only the fragment part of the URL changes, so page script can select the conversation from
     * it. For example, convo "5" loads textUrl() + "/home.php#5". Null means stay on the page
     * already loaded.
     */
    private void goToConvo(String convoNumber) {
        if (convoNumber == null) {
            return;
        }
        String url = Constants.textUrl() + "/home.php#" + convoNumber;
        Log.e("lets", "Setting url to: " + url);
        webView.loadUrl(url);
    }

    /**
     * Builds the first page URL from the refresh token, product id, burner number, a phoneApp=true
     * flag and viewOnly. Being protected, a subclass can replace how the page is loaded.
     */
    protected void loadMessagingApp(String convoNumber, Bundle bundle) {
        String productId = String.valueOf(LoginStore.getProductId());
        Boolean viewOnly = false;
        String burner;

        // With a bundle, a missing productId or burner falls back to LoginStore. Without a bundle,
        // productId still comes from LoginStore, viewOnly stays false and burner becomes the
        // literal "INVALID".
        if (bundle != null) {
            viewOnly = bundle.getBoolean("viewOnly", false);

            if (bundle.getString("productId") == null) {
                productId = String.valueOf(LoginStore.getProductId());
            } else {
                productId = bundle.getString("productId");
            }

            if (bundle.getString("burner") == null) {
                burner = LoginStore.getCallingDidForProduct();
            } else {
                burner = bundle.getString("burner");
            }
        } else {
            burner = "INVALID";
        }

        if (productId == null) {
            throw new NullPointerException("Product ID is null in messaging app: " + burner);
        }

        // Only burner is URL-encoded, so characters such as '+' survive the query: "+100" is sent
        // as "%2B100". viewOnly is written as "true" or "false".
        String url = Constants.textUrl() + "/home.php?refresh=" + LoginStore.getRefreshToken() + "&productId="
                + productId + "&burnerNumber=" + URLEncoder.encode(burner) + "&phoneApp=true&viewOnly="
                + viewOnly.toString();

        // The URL carries the refresh token, so only the non-secret parts are logged
        Timber.e("Loading URL: " + Constants.textUrl() + "/home.php?productId=" + productId
                + "&viewOnly=" + viewOnly.toString());

        // This load fires onPageStarted, which shows the indicators, and then onPageFinished,
        // which hides them and calls goToConvo.
        webView.loadUrl(url);
    }
}
