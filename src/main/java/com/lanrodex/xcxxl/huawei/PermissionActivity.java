/*
 * Shows a first-run consent screen whose two inline links open pages in an overlay WebView, and
 * moves on to SplashAdChannelActivity once the user agrees and the permission step finishes. State
 * lives in the private "permissdata" preferences: a true "isshowed" flag or a nonzero "openIndex"
 * sends onCreate straight to showSplashActivity. On API 23 and up, the agree button hands off to
 * PermissionHelper, which calls back through its listener into showSplashActivity. Permission and
 * settings results must be forwarded to the helper for that callback to fire. The back key steps
 * through the overlay's history before removing it.
 */
package com.lanrodex.xcxxl.huawei;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.hms.ads.HwAds;
import com.huawei.hms.api.HuaweiMobileServicesUtil;

public class PermissionActivity extends Activity {
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private PermissionHelper mPermissionHelper;

    private Button cancelbtn;
    private Button surebtn;
    private FrameLayout m_layout;
    /**
     * Holds this same instance so the anonymous listeners and the Runnable can reach it; it is set
     * first thing in onCreate, before any listener can fire.
     */
    private PermissionActivity _activity;
    /**
     * Created lazily by ShowWebPage and set back to null by onKeyDown when the overlay is removed,
     * so each newly opened page gets a fresh WebView.
     */
    private WebView webView;
    /**
     * Only read by the cancel handler, to pick the toast wording.
     */
    public final String CHANNEL="huawei";
    private String iCheckSwitch = "0";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);

        _activity=PermissionActivity.this;

        // PermissionHelper opens the same file name, so both share one store. Each write below is
        // followed by commit() so the flag is on disk before the activity finishes.
        sharedPreferences = this.getSharedPreferences("permissdata", MODE_PRIVATE);
        editor = sharedPreferences.edit();

        //判斷是否已经过了开屏，如果已经开过则直接跳转
        boolean isshowed = sharedPreferences.getBoolean("isshowed",false);
        // showSplashActivity calls finish(), but finish() does not end onCreate, so the layout and
        // listeners below are still set up before the activity goes away.
        if (isshowed) {
            showSplashActivity();
        } else {

            // Any nonzero stored count also skips the consent screen. The value is written back
            // unchanged unless it is 3 or more, in which case it becomes 0: a stored 4 launches
            // the splash now and stores 0, so the next start shows this screen again; a stored 0
            // stays 0.
            int iOpenIndex=sharedPreferences.getInt("openIndex",0);
            Log.d("cocos2d-x debug info", "PermissionActivety---iOpenIndex：" + iOpenIndex);
            if(iOpenIndex!=0){
                showSplashActivity();
            }

            if(iOpenIndex>=3){
                iOpenIndex=0;
            }
            editor.putInt("openIndex",iOpenIndex);
            editor.commit();
        }


        TextView tips_textView = findViewById(R.id.contentTextTitle);
        tips_textView.setText(this.getString(R.string.tips_content_0));

        SpannableString span0 = new SpannableString(this.getString(R.string.tips_content_6));
        // The span covers the whole of tips_content_6, so a tap anywhere in that string opens the
        // first page. updateDrawState replaces the default link look with a blue colour and no
        // underline.
        span0.setSpan(new ClickableSpan() {
            public void onClick(View widget) {

                ShowWebPage(PermissionActivity.this,"https://docs.game.example/proto/agreement.html");

            }

            public void updateDrawState(TextPaint ds) {

                ds.setColor(Color.parseColor("#78a9de"));

                ds.setUnderlineText(false);
            }
        }, 0, span0.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);



        SpannableString span1 = new SpannableString(this.getString(R.string.tips_content_8));

        // Same pattern for tips_content_8, opening the second page.
        span1.setSpan(new ClickableSpan() {
            public void onClick(View widget) {

                ShowWebPage(PermissionActivity.this,"https://docs.game.example/proto/privacy.html");

            }

            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#78a9de"));
                ds.setUnderlineText(false);
            }
        }, 0, span1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        // The body text is tips_content_1 to tips_content_4, set and then appended in that order.
        TextView tips_textView2 = findViewById(R.id.contentTextView);
        tips_textView2.setText(this.getString(R.string.tips_content_1));
        tips_textView2.append(this.getString(R.string.tips_content_2));
        tips_textView2.append(this.getString(R.string.tips_content_3));
        tips_textView2.append(this.getString(R.string.tips_content_4));


        TextView contentTextView = findViewById(R.id.contentUrl);

        // Returning true consumes long presses, so the text view's default long-press handling
        // does not run on the link line.
        contentTextView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                return true;
            }
        });
        // The link line is built as plain text, link, plain text, link; append keeps the spans
        // carried by the SpannableStrings.
        contentTextView.setText(this.getString(R.string.tips_content_5));

        contentTextView.append(span0);

        contentTextView.append(this.getString(R.string.tips_content_7));

        contentTextView.append(span1);


        // Without LinkMovementMethod the ClickableSpans would still be drawn, but taps would not
        // reach their onClick.
        contentTextView.setMovementMethod(LinkMovementMethod.getInstance());

        // The helper must exist before the agree button or the forwarded results use it. Its
        // listener is the only way the permission path reaches showSplashActivity.
        mPermissionHelper = new PermissionHelper(this);

        mPermissionHelper.setOnApplyPermissionListener(new PermissionHelper.OnApplyPermissionListener() {
            @Override
            public void onAfterApplyAllPermission() {
                showSplashActivity();
            }
        });

        surebtn = findViewById(R.id.sure_bn);
        cancelbtn = findViewById(R.id.cancel_bn);

        cancelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tells the user that agreeing is required; the other wording is used only when
                // CHANNEL matches the value checked below.
                String sText = "您需要阅读并同意后才可以使用本游戏";

                if (CHANNEL.equals("huaweired")) {

                    sText = "您需要阅读并同意后才可以使用本应用";
                }

                Toast.makeText(_activity, sText, Toast.LENGTH_SHORT).show();
            }
        });






        surebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Below API 23 permissions are granted at install, so agreeing marks the screen as
                // seen and moves on directly. Disabling the button first keeps a second tap from
                // starting the splash twice.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    surebtn.setEnabled(false);
                    editor.putBoolean("isshowed", true);
                    editor.commit();
                    showSplashActivity();
                } else {

                    // On API 23 and up the consent panel is hidden and the container gets the app
                    // background, so only the system permission prompts show over it.
                    RelativeLayout layout = PermissionActivity.this.findViewById(R.id.native_ad_container);
                    layout.setBackgroundResource(R.drawable.bg_app);
                    RelativeLayout relativeLayout = PermissionActivity.this.findViewById(R.id.relatvebg);
                    relativeLayout.setVisibility(View.GONE);


                    // If every requested permission is already held, this follows the same steps
                    // as the branch below API 23. Otherwise the helper asks for the first missing
                    // permission and later calls back through the listener set above.
                    if (mPermissionHelper.isAllRequestedPermissionGranted()) {
                        surebtn.setEnabled(false);
                        editor.putBoolean("isshowed", true);
                        editor.commit();
                        showSplashActivity();
                    } else {
                        mPermissionHelper.applyPermissions();
                    }
                }
            }
        });

    }


    /**
     * Sets up the services utility, runs AddStringTask and initialises the ads SDK before starting
     * the splash screen, so this happens on every path out of this activity. It then finishes with
     * a fade, so pressing back on the splash does not return here.
     */
    public void showSplashActivity(){
        HuaweiMobileServicesUtil.setApplication(getApplication());
        new MainApplication.AddStringTask().execute();

        //init开屏广告
        HwAds.init(this);


        Log.d("JS", "huawei-InterstitialAd--debug--showSplashActivity--");

        Intent intent = new Intent(PermissionActivity.this,SplashAdChannelActivity.class);
        startActivity(intent);

        this.overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
        this.finish();
    }


    /**
     * Makes the same decision as the agree button, without the layout changes: below API 23 or
     * when all permissions are held it marks the screen as seen and continues; otherwise it starts
     * the permission requests.
     */
    public void fetchSplashAd(){

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            surebtn.setEnabled(false);
            editor.putBoolean("isshowed",true);
            editor.commit();
            showSplashActivity();
        } else if (mPermissionHelper.isAllRequestedPermissionGranted()) {
            surebtn.setEnabled(false);
            editor.putBoolean("isshowed",true);
            editor.commit();
            showSplashActivity();
        } else {
            mPermissionHelper.applyPermissions();
        }
    }



    /**
     * Forwarding is required, because the helper's result handling is what asks for the next
     * permission or fires the listener.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull final String[] permissions, @NonNull int[] grantResults) {
        mPermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * Runs when the user comes back from the app settings screen; the helper checks for its own
     * request code and continues the flow.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPermissionHelper.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * m_layout is non-null while this activity shows a page overlay. While it is set, further link
     * taps open nothing. The view goes on top of the window's decor view.
     */
    public void ShowWebPage(Context context, final String webUrl){
        // m_layout is set here, before the Runnable runs, so a second tap that arrives before the
        // page is added is already ignored.
        if(m_layout == null)
        {
            m_layout = (FrameLayout)_activity.getWindow().getDecorView();
            // The WebView is created and attached on the UI thread, as view changes require.
            _activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (webView == null) {
                        webView = new WebView(_activity);
                    }

                    webView.loadUrl(webUrl);
                    WebSettings webSettings = webView.getSettings();
                    webSettings.setJavaScriptEnabled(true);// JavaScript
                    webSettings.setDefaultTextEncodingName("UTF-8");
                    webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                    webSettings.setUseWideViewPort(true);
                    webSettings.setLoadWithOverviewMode(true);
                    webSettings.setDefaultFontSize(40);
                    webSettings.setBuiltInZoomControls(true);
                    webView.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onPageStarted(WebView view, String url, Bitmap favicon) {
                            super.onPageStarted(view, url, favicon);
                        }
                        @Override
                        public void onPageFinished(WebView view, String url) {
                            super.onPageFinished(view, url);
                        }
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) { //当有新连接url的时候
                            view.loadUrl(url); //仍然显示在该WebView里
                            return true;
                        }
                    });
                    webView.setWebChromeClient(new WebChromeClient() {//辅助WEBVIEW处理JAVASCRIPT的对话框,网站图标,网站TITLE,加载进度等.
                        @Override
                        public void onProgressChanged(WebView view, int newProgress) {
                            super.onProgressChanged(view, newProgress);
                        }
                        @Override
                        public void onReceivedTitle(WebView view, String title) {
                            super.onReceivedTitle(view, title);
                        }
                    });
                    // Added to the decor view, the page sits over the whole activity layout until
                    // the back key removes it.
                    FrameLayout.LayoutParams pageLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    m_layout.addView(webView, pageLayoutParams);
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the overlay's history. When there is none, it detaches the
        // WebView and clears both fields, which lets ShowWebPage open a page again. Back is
        // consumed in every case, so it never closes this activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView != null) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    if(m_layout != null)
                    {
                        m_layout.removeView(webView);
                        webView = null;
                        m_layout = null;
                    }
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
