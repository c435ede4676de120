/*
 * Runs a browser-style video downloader screen: a home grid of saved bookmarks sits over a
 * WebView, and entering or picking an address hides the grid and loads the page after a background
 * reachability check. currentUrl and currentTitle are shared by the loading, history, bookmark and
 * download paths, and visits are written to HistoryDatabase only while the saved-history setting
 * is on. Video lists found for a page go through handleVideos, which shows either a confirm dialog
 * or a chooser, and a confirmed download starts an ExtractorService task recorded in the static
 * runningDownloads list. onCreate must run setupToolbar and findViews before setupListeners and
 * showHome, because those dereference the view fields. The lifecycle callbacks save the last page
 * on pause, and loadStartPage reopens it on launch when the startup setting asks for it.
 */
package com.melrano.vidmax.view;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.melrano.vidmax.ApiHeaders;
import com.melrano.vidmax.R;
import com.melrano.vidmax.api.SearchApi;
import com.melrano.vidmax.controller.service.ExtractorService;
import com.melrano.vidmax.controller.service.RegexUtils;
import com.melrano.vidmax.db.HistoryDatabase;
import com.melrano.vidmax.ui.HomeGridAdapter;
import com.melrano.vidmax.util.UrlUtils;
import com.melrano.vidmax.data.HistoryItem;
import com.melrano.vidmax.model.Bookmark;
import com.melrano.vidmax.model.ServiceRef;
import com.melrano.vidmax.model.VideoQuality;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.AsyncHttpClient;
import com.melrano.vidmax.util.QualityListUtils;
import com.onesignal.OneSignal;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import vimeoextractor.VimeoExtractor;

public class MainActivity extends AppCompatActivity {

    EditText urlInput, urlEditText;
    private WebView webView;
    ProgressBar progressBar;
    FrameLayout frameLayout;
    /**
     * currentUrl starts empty rather than null, so the trim(), contains() and preference writes
     * that read it never see null before a page is opened.
     */
    String currentUrl = "", lastDailymotionUrl = "", lastVimeoUrl = "";

    private ImageButton vimeoButton, facebookButton, dailymotionButton, instagramButton, liveLeakButton;
    private Button giftButton, pasteButton, goButton;

    private String currentTitle = "";
    private String pausedUrl = "";
    String logTag = "myLog";
    FloatingActionButton downloadFab;

    private RelativeLayout homeLayout;
    private GridView homeGrid;
    private LinearLayout downloadLayout;
    private LinearLayout historyLayout;
    private LinearLayout settingsLayout;
    private LinearLayout rateLayout;

    private HistoryDatabase bookmarkDatabase;
    ArrayList<Bookmark> bookmarkItems;
    private BaseAdapter gridAdapter;
    /**
     * Incremented before each download, so the first ExtractorService gets id 201. It is static,
     * so ids keep climbing across activity instances in the same process.
     */
    public static int downloadCounter = 200;

    /**
     * Compared in onActivityResult; the bookmark menu action, the history tab and the history row
     * start their screens with these codes.
     */
    private final int bookmarkRequestCode = 1;
    final int historyRequestCode = 2;
    /**
     * Re-read from preferences in onPostResume; openPage records a visit only while this is true.
     */
    private boolean saveHistory = true;
    ArrayList<VideoQuality> qualities = new ArrayList<>();
    private ArrayList<String> recentUrls, savedNames, recentTitles;
    /**
     * Static, so it outlives this activity; each entry pairs a running task with the counter id it
     * was started with.
     */
    public static ArrayList<ServiceRef> runningDownloads = new ArrayList<>();
    /**
     * Static flag read by onBackPressed: while true, back leaves the activity instead of stepping
     * back in the WebView.
     */
    public static boolean homeVisible = true;
    int moreAppId = 2;
    private boolean loadingFlag = false;
    private int pageState = 1;
    InterstitialAd interstitialAd;

    private void saveLastPage() {
        // clear() removes every key in this preference file before the write, so the file only
        // ever holds the last-page URL. commit() is synchronous, so the value is on disk before
        // onPause goes on. loadStartPage reads it back when the startup mode is 2.
        SharedPreferences prefs = getSharedPreferences("video_downloader_main", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.clear();
        edit.putString("settings_last_page_url", currentUrl);
        edit.commit();
    }

    /**
     * Relies on findViews having filled every button and layout field; called earlier, the first
     * setOnClickListener would throw a NullPointerException.
     */
    private void setupListeners() {

        goButton.setOnClickListener(new SearchClickListener(this));
        giftButton.setOnClickListener(new NoOpClickListener(this));
        vimeoButton.setOnClickListener(new VimeoClickListener(this));
        dailymotionButton.setOnClickListener(new DailymotionClickListener(this));
        facebookButton.setOnClickListener(new FacebookClickListener(this));
        instagramButton.setOnClickListener(new InstagramClickListener(this));
        liveLeakButton.setOnClickListener(new LiveLeakClickListener(this));
        pasteButton.setOnClickListener(new PasteClickListener(this));
        downloadFab.setOnClickListener(new OverlayClickListener(this));
        downloadLayout.setOnClickListener(new OpenDownloadsClickListener(this));
        historyLayout.setOnClickListener(new OpenHistoryClickListener(this));
        settingsLayout.setOnClickListener(new OpenSettingsClickListener(this));
        rateLayout.setOnClickListener(new RateLayoutClickListener(this));

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);

        // Each storage and cache setter is looked up by name and invoked through reflection. The
        // first lookup or call that throws ends the whole block, so the settings after it are
        // skipped and only a log entry remains.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
            try {
                Log.d(logTag, "Enabling HTML5-Features");
                Method m1 = WebSettings.class.getMethod("setDomStorageEnabled",
                        Boolean.TYPE);
                m1.invoke(webSettings, Boolean.TRUE);

                Method m2 = WebSettings.class.getMethod("setDatabaseEnabled",
                        Boolean.TYPE);
                m2.invoke(webSettings, Boolean.TRUE);

                Method m3 = WebSettings.class.getMethod("setDatabasePath",
                        String.class);
                m3.invoke(webSettings, "/data/data/" + getPackageName()
                        + "/databases/");

                Method m4 = WebSettings.class.getMethod("setAppCacheMaxSize",
                        Long.TYPE);
                // 1024 * 1024 * 8 = 8,388,608 bytes, an 8 MiB cap.
                m4.invoke(webSettings, 1024 * 1024 * 8);

                Method m5 = WebSettings.class.getMethod("setAppCachePath",
                        String.class);
                m5.invoke(webSettings, "/data/data/" + getPackageName()
                        + "/cache/");

                Method m6 = WebSettings.class.getMethod("setAppCacheEnabled",
                        Boolean.TYPE);
                m6.invoke(webSettings, Boolean.TRUE);

                Log.d(logTag, "Enabled HTML5-Features");
            } catch (NoSuchMethodException e) {
                Log.e(logTag, "Reflection fail", e);
            } catch (InvocationTargetException e) {
                Log.e(logTag, "Reflection fail", e);
            } catch (IllegalAccessException e) {
                Log.e(logTag, "Reflection fail", e);
            }
        }


        webView.setWebChromeClient(new ProgressWebChromeClient(this));
        webView.setWebViewClient(new BrowserWebViewClient(this));

    }

    private void shareApp() {


        String appPackageName = getPackageName();
        // The share text is the store page built from this app's own package name.
        String url = "https://play.google.com/store/apps/details?id=" + appPackageName;
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, url);
        sendIntent.setType("text/plain");
        // A chooser is wrapped around the intent, so the user is asked which app to share with
        // every time.
        startActivity(Intent.createChooser(sendIntent, "Share using..."));
    }

    /**
     * Sets the static flag first so back presses exit while home is shown. It stops any page still
     * loading behind the grid, clears the address field, then rebuilds the grid from the database
     * so new bookmarks appear.
     */
    final void showHome() {
        homeVisible = true;
        homeLayout.setVisibility(View.VISIBLE);
        webView.stopLoading();
        urlInput.setText("");
        System.out.println("rel home visibility  show home:" + homeLayout.isShown());
        showHomeGrid();
    }

    void hideKeyboard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // After the keyboard is dismissed, the field is made non-focusable again, returning it to
        // the state setupToolbar gives it.
        imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        view.setFocusableInTouchMode(false);
        view.setFocusable(false);
    }

    /**
     * Shows a more-apps entry with its URL as the heading and its title as the message. The "" +
     * concatenation prints "null" instead of throwing when either value is null.
     */
    void showMoreAppDialog(HistoryItem item) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_add, null);
        builder.setView(dialogView);
        TextView titleText = dialogView.findViewById(R.id.tv_ad_title);
        TextView messageText = dialogView.findViewById(R.id.tv_ad_msg);
        Button notNowButton = dialogView.findViewById(R.id.btn_not_now);
        Button openButton = dialogView.findViewById(R.id.btn_open);
        System.out.println("ad msg :" + item.getTitle());
        titleText.setText("" + item.getUrl());
        messageText.setText("" + item.getTitle());
        // The dialog is created before the listeners are attached, because both button handlers
        // need the dialog instance to dismiss it.
        AlertDialog dialog = builder.create();
        notNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        openButton.setOnClickListener(new OpenItemClickListener(this, item, dialog));
        dialog.show();
    }

    /**
     * Appends to the same list the adapter was built on in showHomeGrid, so notifying the adapter
     * redraws the grid. showHomeGrid must have run first, or both fields are still null.
     */
    private void addBookmarkItem(Bookmark i) {
        bookmarkItems.add(i);
        gridAdapter.notifyDataSetChanged();
    }

    void showVideoDownloadDialog(VideoQuality v) {
        final String url = v.getUrl();
        // The label joins the page title and the quality label, for example "Clip" and "720p" give
        // "Clip - 720p".
        final String downloadedName = currentTitle + " - " + v.getLabel();
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(MainActivity.this);
        builder.setTitle(getResources().getString(R.string.confirm_download));
        builder.setMessage(downloadedName);
        builder.setPositiveButton(getResources().getString(R.string.download), new DownloadVideoListener(this, url));
        builder.setNegativeButton(getResources().getString(R.string.open), new OpenVideoListener(this, url));
        builder.create().show();
    }


    void processInput(String pageUrl) {
        qualities.clear();
        pageUrl = pageUrl.replaceAll(" ", "");
        if (RegexUtils.extractGroup(pageUrl,
                "(http(s)?:\\/\\/(.+?\\.)?[^\\s\\.]+\\.[^\\s\\/]{1,9}(\\/[^\\s]+)?)").isEmpty()) {
            Toast.makeText(MainActivity.this, "Please Check Url. if correct!", Toast.LENGTH_SHORT).show();
        } else {
            // The same pattern is applied again, this time to take the matched text rather than
            // just test that there is one.
            String newUrl = RegexUtils.extractGroup(pageUrl,
                    "(http(s)?:\\/\\/(.+?\\.)?[^\\s\\.]+\\.[^\\s\\/]{1,9}(\\/[^\\s]+)?)");
            AsyncHttpClient client = new AsyncHttpClient();
            // Given a desktop browser user-agent string before the request is made with the
            // extracted URL; QualityParseCallback receives the reply.
            client.setUserAgent("Mozilla/5.0 (Macintosh; Intel Mac OS X 10_11_3) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/48.0.2564.109 Safari/537.36");
            client.get(newUrl, new QualityParseCallback(this));
        }
    }

    /**
     * Updates the shared page state and the address bar. It records the visit with 0 as the third
     * Bookmark argument, where addBookmark passes 1.
     */
    void openPage(String currentUrl, String pageTitle) {
        currentTitle = pageTitle;
        this.currentUrl = currentUrl;
        urlInput.setText(currentUrl);
        if (saveHistory) {
            bookmarkDatabase.add(new Bookmark(currentTitle, this.currentUrl, 0));
        }
    }

    /**
     * Labels are added in the same order as v, so a row's position in the list is also its index
     * in v.
     */
    private void showVideoChooser(ArrayList<VideoQuality> v) {

        ArrayList<String> videoNameList = new ArrayList<>();
        for (int i = 0; i < v.size(); i++) {
            videoNameList.add((currentTitle + " - " + v.get(i).getLabel()));
        }

        ListView dialogList = new ListView(MainActivity.this);
        dialogList.setAdapter(new ArrayAdapter<>(MainActivity.this, android.R.layout.simple_list_item_1, videoNameList));
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(MainActivity.this);
        builder.setTitle(getResources().getString(R.string.chose_video));
        builder.setView(dialogList);
        builder.setNegativeButton(getResources().getString(R.string.cancel), new DismissDialogListener(this));
        // The dialog is built before the item listener is set, because QualityItemClickListener is
        // given the dialog.
        androidx.appcompat.app.AlertDialog dialog = builder.create();
        dialogList.setOnItemClickListener(new QualityItemClickListener(this, v, dialog));
        dialog.show();
    }

    /**
     * Each call starts a new thread; nothing limits how many run at once.
     */
    private void checkUrlAsync(String urlText) {
        new UrlCheckThread(this, urlText).start();
    }

    /**
     * Like openPage, but it never writes a history entry.
     */
    final void setCurrentPage(String pageUrl, String pageTitle) {
        currentTitle = pageTitle;
        currentUrl = pageUrl;
        urlInput.setText(pageUrl);
    }

    /**
     * Routes a lookup result: an empty list shows the notice dialog, exactly one item goes
     * straight to the download confirmation, and two or more open the chooser.
     */
    void handleVideos(ArrayList<VideoQuality> a) {

        if (a.size() > 0) {

            if (a.size() == 1) {
                showVideoDownloadDialog(a.get(0));
            } else {

                showVideoChooser(a);
            }
        } else {

            showNoVideoDialog();
        }
    }

    final void searchVideos(String url) {

        // Earlier results are cleared before the lookup, so items from the previous page don't mix
        // with the new ones.
        qualities.clear();
        VimeoExtractor.getInstance().fetchVideoWithURL(url, null, new QualityMapCallback(this));


    }

    final void startLoading(String newUrl, String title) {
        System.out.println("star loading:" + newUrl + "title :" + title);
        // The lowercase comparison also catches mixed-case addresses such as "YouTube.com". Those
        // get a warning dialog and a fallback page load instead of being accepted.
        if (newUrl.toLowerCase().contains("youtube.com")) {

            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.warning));
            builder.setMessage(getString(R.string.youtube_warning));
            builder.setPositiveButton(R.string.ok, new CloseDialogListener(this));
            builder.show();
            loadUrl("https://google.com");
        } else {
            // In this branch the method only updates the shared state and the address bar; it
            // never tells the WebView to load anything.
            qualities.clear();


            currentTitle = title;
            currentUrl = newUrl;
            urlInput.setText(newUrl);
        }
    }

    final void startDownload(String downloadUrl) {
        // The counter is incremented before use, so every call gets a new id even when tasks run
        // at the same time.
        downloadCounter++;
        ExtractorService runner = new ExtractorService(
                MainActivity.this, downloadCounter, currentTitle, downloadUrl);

        // The thread-pool executor lets several downloads run in parallel instead of queuing
        // behind AsyncTask's default serial executor.
        runner.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        runningDownloads.add(new ServiceRef(runner, downloadCounter));
    }

    /**
     * The sniffer for pages the four named sites do not cover: a resource whose URL names an .mp4
     * file is added once to the found videos, labelled by its file name.
     */
    final void handleLoadedResource(String url) {
        if (url.contains(".mp4")) {
            VideoQuality q = new VideoQuality(url, Uri.parse(url).getLastPathSegment());
            if (!QualityListUtils.contains(qualities, q))
                qualities.add(q);
        }
    }

    final void openVideo(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), "video/*");
        startActivity(intent);
    }




    /**
     * YouTube addresses show a warning and then load a fallback page instead. Any other text hides
     * the home grid and goes to UrlCheckTask, which decides between the address itself and a
     * search URL.
     */
    final void loadUrl(String urlText) {
        if (urlText.toLowerCase().contains("youtube.com")) {

            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.warning));
            builder.setMessage(getString(R.string.youtube_warning));
            builder.setPositiveButton(R.string.ok, new DismissDialogListener(this));
            builder.show();
            // The recursive call cannot loop, because the fallback address does not contain
            // "youtube.com".
            loadUrl("https://google.com");
        } else {
            hideHome();

            new UrlCheckTask().execute(urlText);
        }
        System.out.println("rel 1home visibility :" + homeLayout.isShown());
        System.out.println("rel 1home web visibility :" + webView.isShown());
    }

    private void addBookmark() { //baically this is used to add current url to bookmarks
        // A blank current URL is ignored without any message.
        if (!currentUrl.trim().equals("")) {
            // A return value above -1 counts as success. Only then is an equal Bookmark added to
            // the on-screen grid, so a failed insert never shows in the grid.
            if (bookmarkDatabase.add(new Bookmark(currentTitle, currentUrl, 1)) > -1) {
                Toast.makeText(MainActivity.this,
                        getString(R.string.add_bookmark_success), Toast.LENGTH_SHORT).show();
                addBookmarkItem(
                        new Bookmark(currentTitle, currentUrl, 1));
            } else {
                Toast.makeText(MainActivity.this,
                        getString(R.string.add_bookmark_failure), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void showNoVideoDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.notice));
        builder.setMessage(getResources().getString(R.string.novid_text));
        builder.setPositiveButton(getResources().getString(R.string.ok),
                new CloseDialogListener(this));
        builder.create().show();
    }

    /**
     * Startup mode 0 (the default) leaves the home grid showing. Mode 1 loads the saved homepage,
     * which defaults to "about:blank". Mode 2 reopens the URL saved by saveLastPage, and passes it
     * on even when it is empty.
     */
    private void loadStartPage() {
        SharedPreferences prefs = getSharedPreferences("video_downloader_settings", Context.MODE_PRIVATE);
        String homepage = prefs.getString("settings_home_page_url", "about:blank");
        int startup = prefs.getInt("settings_start_up_page", 0);
        if (startup == 1) {
            loadUrl(homepage);
        }
        if (startup == 2) {
            SharedPreferences prefs1 = getSharedPreferences("video_downloader_main", Context.MODE_PRIVATE);
            String lastPage = prefs1.getString("settings_last_page_url", "");
            loadUrl(lastPage);
        }
    }

    private void loadMoreApps() {

        GsonBuilder builder = new GsonBuilder();
        builder.setLenient();
        Gson gson = builder.create();

        TimeUnit timeUnit = TimeUnit.SECONDS;
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        long timeout = 100;
        httpClient.connectTimeout(timeout, timeUnit);
        httpClient.readTimeout(timeout, timeUnit);
        httpClient.build();

        // With moreAppId at 2, the path becomes "moreApp?app_platform_id=2&appId=2".
        String moreAppsPath = "moreApp?app_platform_id=2&appId=" + moreAppId;
        Retrofit.Builder builder1 = new Retrofit.Builder();
        // Request headers come from ApiHeaders, built with the application context rather than the
        // activity.
        builder1.client(ApiHeaders.getClient(getApplicationContext()));
        // The "vidmax.api.url" system property points the API at another host.
        builder1.baseUrl(System.getProperty("vidmax.api.url", "http://google.com/aezakmi/"));
        builder1.addConverterFactory(GsonConverterFactory.create(gson));
        Retrofit retrofit = builder1.build();

        SearchApi searchApi = retrofit.create(SearchApi.class);
        // The reply is delivered later to MoreAppsCallback, so onCreate goes on without waiting
        // for it.
        searchApi.search(moreAppsPath).enqueue(new MoreAppsCallback(this));
    }


    private void findViews() {
        downloadFab=findViewById(R.id.fabDownload);
        homeLayout =findViewById(R.id.rlHome);
        homeGrid = findViewById(R.id.gvHome);
        downloadLayout =findViewById(R.id.llDownload);
        historyLayout = findViewById(R.id.llHistory);
        settingsLayout = findViewById(R.id.llSettings);
        rateLayout = findViewById(R.id.llRate);
        webView = findViewById(R.id.wv_home);
        frameLayout = findViewById(R.id.frameLayout);
        progressBar = findViewById(R.id.progressBar);
        vimeoButton = findViewById(R.id.vimeobutt);
        dailymotionButton = findViewById(R.id.dailymotionbutt);
        facebookButton = findViewById(R.id.fbbutt);
        instagramButton = findViewById(R.id.instabutt);
        liveLeakButton = findViewById(R.id.liveleakbutt);
        giftButton = findViewById(R.id.giftbutt);
        pasteButton = findViewById(R.id.pastebutton);
        goButton = findViewById(R.id.gobutt);
        // urlEditText is a separate view from urlInput, which setupToolbar takes from et_input.
        urlEditText= findViewById(R.id.urledittext);

    }

    final void openDownloads() {
        Intent downloadIntent = new Intent(this, DownloadActivity.class);
        startActivity(downloadIntent);
    }

    /**
     * Clearing the static flag makes back presses step through WebView history instead of leaving
     * the activity.
     */
    private void hideHome() {
        homeVisible = false;
        homeLayout.setVisibility(View.GONE);
        System.out.println("rel home visibility :" + homeLayout.isShown());
        System.out.println("rel home web visibility :" + webView.isShown());
    }


    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_gradient));
        }

        urlInput = findViewById(R.id.et_input);
        // The address field starts non-focusable so the keyboard does not open at launch; the
        // touch and editor-action listeners take over input handling.
        urlInput.setFocusableInTouchMode(false);
        urlInput.setFocusable(false);
        urlInput.setOnTouchListener(new FocusTouchListener(this));
        urlInput.setOnEditorActionListener(new UrlEditorActionListener(this));


    }

    private void showHomeGrid() {
        // A fresh list and adapter replace the previous ones on every call, so the grid always
        // matches the database at that moment.
        bookmarkItems = bookmarkDatabase.getBookmarks();

        gridAdapter = new HomeGridAdapter(this, bookmarkItems);
        homeGrid.setAdapter(gridAdapter);
        homeGrid.setOnItemClickListener(new HomeItemClickListener(this));

        System.out.println("rel home visibility :init home " + homeLayout.isShown() + " url :" + currentUrl);
    }


    /**
     * Any active network counts as online here, even one still connecting. UrlCheckTask, by
     * contrast, also checks isConnectedOrConnecting().
     */
    private boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo != null) {
            return true;
        }
        return false;

    }

    private void initInterstitialAd() {

        MobileAds.initialize(this, getResources().getString(R.string.app_id));

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_id));

        // The request is built with the test-device string from resources before the listener is
        // attached.
        interstitialAd.loadAd(new AdRequest.Builder().addTestDevice(getResources().getString(R.string.test_device)).build());

        interstitialAd.setAdListener(new InterstitialAdListener(this));

    }

    private void loadSaveHistoryPref() {

        SharedPreferences settings = getSharedPreferences("video_downloader_settings",
                Context.MODE_PRIVATE);
        // Defaults to 1, so history is saved when the setting was never written. Any value other
        // than 1 turns it off.
        int pref = settings.getInt("settings_save_history", 1);
        if (pref == 1) {
            saveHistory = true;
        } else {
            saveHistory = false;
        }
    }

    private void openDeveloperPage() {
        final String devId = "sampledev";
        try {
            // Tries the store app's market scheme first. If no app handles it,
            // ActivityNotFoundException falls back to the web page for the same developer id.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://developer?id=" + devId)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + devId)));
        }
    }

    private void initStub() {
    }

    final void openPackageInMarket() {
        final String appPackageName = getPackageName();
        try {
            Log.e("packagename",appPackageName);
            // Same fallback as openDeveloperPage: the market scheme first, then the web listing
            // for this package.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes end the same way, loading the returned URL. Only the extra's key
        // differs, and a null extra leaves the current page as it is.
        if (requestCode == bookmarkRequestCode) {
            if (resultCode == RESULT_OK) {
                final String result = data.getStringExtra("resultUrlBookmarks");
                if (result != null) {
                    currentUrl = result;
                    loadUrl(currentUrl);
                }
            }
        }
        if (requestCode == historyRequestCode) {
            if (resultCode == RESULT_OK) {
                final String result = data.getStringExtra("resultUrlHistory");
                if (result != null) {
                    currentUrl = result;
                    loadUrl(currentUrl);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back leaves the activity when the home grid is showing or the WebView has no history to
        // go back to.
        if (homeVisible || (!webView.canGoBack())) {
            super.onBackPressed();
        } else {
            webView.goBack();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);

        BottomNavigationBar bottomNavigationBar = findViewById(R.id.bottom_navigation_bar);
        // Adds the four bottom navigation entries in this order, so their positions are fixed by
        // this chain.
        bottomNavigationBar.addItem(new BottomNavigationItem(R.drawable.ic_nav_home, "Home"))
                .addItem(new BottomNavigationItem(R.drawable.videobutton, "Videos"))
                .addItem(new BottomNavigationItem(R.drawable.ic_nav_history, "History"))
                .addItem(new BottomNavigationItem(R.drawable.ic_nav_settings, R.string.nav_settings))
                .setMode(BottomNavigationBar.MODE_FIXED)
                .setActiveColor(R.color.white)
                .setBarBackgroundColor(R.color.insta)
                .setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_RIPPLE)
                .setFirstSelectedPosition(0)
                .initialise();

        // The permit-all policy stops StrictMode from flagging disk or network access on the main
        // thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);


        recentTitles = new ArrayList<>();
        recentUrls = new ArrayList<>();
        savedNames = new ArrayList<>();
        OneSignal.Builder builder = OneSignal.startInit(this);
        builder.unsubscribeWhenNotificationsAreDisabled(true);
        builder.init();
        // Initialize toolbar
        setupToolbar();
        bookmarkDatabase = HistoryDatabase.getInstance(this);
        // Initialize other UI components

        findViews();
        // Runs after findViews, because every listener target and the WebView come from it.
        setupListeners();
        initStub();

        loadMoreApps();

        initInterstitialAd();

        // Shows the grid before loadStartPage, which may hide it again by loading a page.
        showHome();


        bottomNavigationBar.setTabSelectedListener(new BottomNavigationListener(this));

        if (isOnline()) {
            loadStartPage();
        } else {
            Toast.makeText(this, getResources().getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
        }
        // When write-storage permission is not granted it is requested with code 1;
        // onRequestPermissionsResult closes the activity if it is refused.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(MainActivity.this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1);
        }


        MobileAds.initialize(this, getResources().getString(R.string.app_id));

        // The native ad loader is built with two listeners and a plain request; loading runs
        // asynchronously after onCreate returns.
        AdLoader.Builder builder1 = new AdLoader.Builder(this, getResources().getString(R.string.native_id));
        builder1.forUnifiedNativeAd(new NativeAdLoadedListener(this));

        builder1.withAdListener(new TemplateHideAdListener(this));
        builder1.build().loadAd(new AdRequest.Builder().build());
    }
    @Override
    public boolean onCreateOptionsMenu(Menu paramMenu) {
        getMenuInflater().inflate(R.menu.menu_main, paramMenu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {

            case android.R.id.home:
                // The toolbar's up arrow steps back in the WebView when there is history and
                // otherwise does nothing.
                if (webView.canGoBack()) {
                    webView.goBack();
                    break;
                }
                break;
            case R.id.action_home:
                this.openPackageInMarket();
                break;

            case R.id.action_more:
                this.openDeveloperPage();
                break;
            case R.id.action_load:
                hideKeyboard(this, this.urlInput);
                // Takes the typed text as the new current URL before loading it, so a later
                // bookmark or last-page save uses that text.
                this.currentUrl = this.urlInput.getText().toString();
                this.loadUrl(this.currentUrl);
                break;
            case R.id.action_open_bookmark:
                // The selected bookmark comes back through onActivityResult.
                startActivityForResult(new Intent(this, BookmarksActivity.class), bookmarkRequestCode);
                break;
            case R.id.action_bookmark:
                this.addBookmark();
                break;
            case R.id.action_invite:
                this.shareApp();
                break;
            default:
                break;
        }
        // Every case falls through to the superclass call, whose result is what gets returned.
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saved on every pause, so the next launch in startup mode 2 can reopen this page.
        this.saveLastPage();
        // For YouTube pages, the WebView's real URL is remembered and the WebView moves to the
        // mobile site; onResume loads the remembered URL again. Other pages clear the remembered
        // URL.
        if (this.currentUrl.contains("youtube.com")) {
            this.pausedUrl = this.webView.getUrl();
            this.webView.loadUrl("https://m.youtube.com");
        } else {
            this.pausedUrl = "";
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Re-read on each resume, so a change made in another screen takes effect when the user
        // comes back.
        this.loadSaveHistoryPref();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, which occurs when the request is interrupted, is treated the
        // same as a denial and closes the activity.
        if (requestCode == 1 && (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            this.finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only a URL saved by onPause for a YouTube page is non-empty here, so other pages are not
        // reloaded on resume.
        if (this.pausedUrl != null && !this.pausedUrl.equals("")) {
            this.webView.loadUrl(this.pausedUrl);
        }
    }

    // Checks whether the url answers; otherwise the input is loaded as a search.
    private class UrlCheckTask extends AsyncTask<String, Void, Boolean> {
        /**
         * Ends up holding the address that answered, and is loaded when the check succeeds.
         */
        private String resolvedUrl = "";
        /**
         * Keeps the text exactly as typed, so a failed check can turn it into a search.
         */
        private String originalUrl = "";

        private UrlCheckTask() {
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // Both fields start as the input. Without an active, connecting network, the method
            // returns false without trying a connection.
            Boolean result = false;
            this.resolvedUrl = params[0];
            this.originalUrl = params[0];
            try {
                NetworkInfo activeNetwork = ((ConnectivityManager) MainActivity.this.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
                    this.resolvedUrl = UrlUtils.normalizeUrl(this.resolvedUrl);
                    HttpURLConnection connection = (HttpURLConnection) (new URL(this.resolvedUrl)).openConnection();
                    // Connection attempts give up after 1000 ms, and waiting for the status after
                    // 5000 ms, so a silent server cannot hold up the tasks queued behind this one.
                    // Only status 200 counts as reachable, so any other status moves on to the
                    // second attempt. Each connection is closed once its status is read.
                    connection.setConnectTimeout(1000);
                    connection.setReadTimeout(5000);
                    connection.connect();
                    boolean reachable = connection.getResponseCode() == 200;
                    connection.disconnect();
                    if (reachable) {
                        return true;
                    }

                    this.resolvedUrl = this.resolvedUrl.replaceFirst("^http:", "https:");
                    // The second attempt uses the rewritten address stored in resolvedUrl. If this
                    // one fails too, onPostExecute falls back to a search.
                    HttpURLConnection connection1 = (HttpURLConnection) (new URL(this.resolvedUrl)).openConnection();
                    connection1.setConnectTimeout(1000);
                    connection1.setReadTimeout(5000);
                    connection1.connect();
                    reachable = connection1.getResponseCode() == 200;
                    connection1.disconnect();
                    if (reachable) {
                        return true;
                    }
                    return result;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(Boolean isConnected) {
            super.onPostExecute(isConnected);
            if (isConnected) {
                MainActivity.this.webView.loadUrl(this.resolvedUrl);
            } else {
                MainActivity.this.webView.loadUrl(UrlUtils.toSearchUrl(this.originalUrl));
            }

        }
    }
}
