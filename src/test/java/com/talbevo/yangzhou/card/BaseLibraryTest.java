/*
 * Exercises the base library's screens and helpers under Robolectric, against the replacement
 * server that AppRunner.ServerRule starts on a free port before each test and stops after it. The
 * update tests either drive MainActivity's update dialog through download() or run a DownloadTask
 * directly through runTask(). In both cases a DownloadDao record is prepared first, and the bytes
 * on disk are then compared with what the server serves. The picker test reads its album from the
 * MediaStore provider that twoImages() registers. The viewer test checks the selection that comes
 * back in the result intent. tearDown clears the static AppConfig.debugEnabled, which the crash
 * test turns on, so it cannot carry over into later tests.
 */
package com.talbevo.yangzhou.card;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.talbevo.yangzhou.card.activity.MainActivity;
import com.talbevo.yangzhou.card.activity.SplashActivity;
import com.vc.android.cache.ACache;
import com.vc.android.crash.CrashActivity;
import com.vc.android.crash.CrashInfo;
import com.vc.android.download.DownloadDao;
import com.vc.android.download.DownloadInfo;
import com.vc.android.download.DownloadManager;
import com.vc.android.download.DownloadStatus;
import com.vc.android.download.DownloadTask;
import com.vc.android.download.DownloadTaskListener;
import com.vc.android.http.HttpClient;
import com.vc.android.photoup.BasePhotoUploadActivity;
import com.vc.android.photoup.PhotoPickerActivity;
import com.vc.android.photoup.PhotoSelection;
import com.vc.android.photoup.PhotoViewerActivity;
import com.vc.android.util.AppConfig;
import com.vc.android.view.dialog.LoadingDialog;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The base library's parts: update download, crash screen, photo picker and viewer, file cache. */
@RunWith(RobolectricTestRunner.class)
public class BaseLibraryTest {
    /**
     * The Robolectric application context, used to build file paths, the DownloadDao, the
     * clipboard lookup and the intents.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * A fresh server per test, with RequestBuilder.serverAddress pointed at it, so requests made
     * by the activities under test reach it.
     */
    @Rule
    public final AppRunner.ServerRule server = new AppRunner.ServerRule();

    @After
    public void tearDown() {
        // Static flag shared by every test in the JVM; without this reset the crash test's debug
        // mode would leak into later tests.
        AppConfig.debugEnabled = false;
    }

    /**
     * Runs the same update twice over one DAO record: first a fresh download, then with the record
     * rewritten to PAUSE at 100000 bytes, so the second run should fetch only the rest.
     */
    @Test
    public void updateDialogDownloadsOrResumesAndOpensTheInstaller() throws Exception {
        String url = server.getBaseUrl() + "/download/card-1.1.apk";
        byte[] whole;
        // The server's bytes, fetched directly, are the reference that the downloaded file must
        // match.
        try (InputStream in = new URL(url).openStream()) {
            whole = in.readAllBytes();
        }
        // Where the update is expected to land: the app's folder under external storage, named
        // after the last part of the URL.
        File apk = new File(Environment.getExternalStorageDirectory() + "/Android/data/" + app.getPackageName() + "/card-1.1.apk");
        DownloadDao dao = new DownloadDao(app);
        // a fresh download makes its folders
        Intent install = download(dao, url);
        assertArrayEquals(whole, Files.readAllBytes(apk.toPath()));
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(Uri.fromFile(apk), install.getData());
        // The installer intent is checked for the APK MIME type as well as the file URI, since
        // both are set together on the intent.
        assertEquals("application/vnd.android.package-archive", install.getType());

        // a paused one resumes after the 100000 bytes it stored (zeros here)
        DownloadInfo earlier = dao.getEntityById(url);
        // The record now claims 100000 bytes done and a paused state, as an interrupted download
        // would leave it.
        earlier.setCompletedSize(100000);
        earlier.setDownloadStatus(DownloadStatus.DOWNLOAD_STATUS_PAUSE);
        dao.createOrUpdate(earlier);
        // Zeros rather than the real prefix, so the check below can tell a resume apart from a
        // restart: a restart would overwrite them with the server's bytes.
        Files.write(apk.toPath(), new byte[100000]);
        assertEquals(Uri.fromFile(apk), download(dao, url).getData());
        byte[] saved = Files.readAllBytes(apk.toPath());
        // Resuming must not grow the file: 100000 kept bytes plus whole.length − 100000 fetched
        // gives exactly whole.length.
        assertEquals(whole.length, saved.length);
        assertArrayEquals(new byte[100000], Arrays.copyOf(saved, 100000));
        // Everything after offset 100000 must equal the server's bytes from that same offset.
        assertArrayEquals(Arrays.copyOfRange(whole, 100000, whole.length), Arrays.copyOfRange(saved, 100000, saved.length));
        // pausing a download that has just finished does nothing
        DownloadManager.getInstance().pauseTask(url);
    }

    @Test
    public void downloadTaskEndsWithTheWholeFileOrAnError() throws Exception {
        String png = server.getBaseUrl() + "/img/banner1.png"; // served whole, whatever range is asked
        byte[] whole;
        try (InputStream in = new URL(png).openStream()) {
            whole = in.readAllBytes();
        }
        // Shared by every runTask call; each call rewrites it first.
        File file = new File(app.getCacheDir(), "download.bin");
        // resuming after 10 saved bytes from a server that sends the whole file
        assertEquals(whole.length, runTask(png, DownloadStatus.DOWNLOAD_STATUS_PAUSE, 10).getTotalSize());
        // Ten zero bytes were on disk, yet the file must equal the whole answer with no extra
        // length. So when the server ignores the range, the task must write from offset 0 and not
        // append after byte 10.
        assertArrayEquals(whole, Files.readAllBytes(file.toPath()));
        // a record left by a run that was cut off
        for (int status : new int[]{DownloadStatus.DOWNLOAD_STATUS_START, DownloadStatus.DOWNLOAD_STATUS_DOWNLOADING}) {
            // A record left in START or DOWNLOADING state is expected to be downloaded again to
            // COMPLETED, with the whole file on disk.
            assertEquals(DownloadStatus.DOWNLOAD_STATUS_COMPLETED, runTask(png, status, 10).getDownloadStatus());
            assertArrayEquals(whole, Files.readAllBytes(file.toPath()));
        }
        // no answer, or a failed one, is an error
        assertEquals(DownloadStatus.DOWNLOAD_STATUS_ERROR, runTask("http://127.0.0.1:1/a.apk", DownloadStatus.DOWNLOAD_STATUS_PAUSE, 0).getDownloadStatus());
        // A path the server does not have is expected to end in ERROR, as the unanswered address
        // on the line before does.
        assertEquals(DownloadStatus.DOWNLOAD_STATUS_ERROR, runTask(server.getBaseUrl() + "/img/none.png", DownloadStatus.DOWNLOAD_STATUS_PAUSE, 0).getDownloadStatus());
        // The HTTP client is expected to return null, not throw, when given no request.
        assertNull(HttpClient.getInstance().execute(null));
    }

    /** Runs a download of url to download.bin over a record in the given status and a file of that many zeros; returns the record it leaves. */
    private DownloadInfo runTask(String url, int status, int saved) throws Exception {
        // The record is stored with createOrUpdate before the task is built, so the task starts
        // from the given status and completed size.
        DownloadInfo info = new DownloadInfo();
        info.setUrl(url);
        info.setSaveDirPath(app.getCacheDir() + "/");
        info.setFileName("download.bin");
        info.setCompletedSize(saved);
        info.setDownloadStatus(status);
        DownloadDao dao = new DownloadDao(app);
        dao.createOrUpdate(info);
        // A file of exactly `saved` zero bytes keeps the disk in step with the record's completed
        // size; for example, saved = 10 writes 10 zeros.
        Files.write(new File(app.getCacheDir(), "download.bin").toPath(), new byte[saved]);
        // The listener is a dynamic proxy that answers every callback with null. run() is called
        // directly on the test thread, not started on a new thread.
        new DownloadTask(app, info, (DownloadTaskListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{DownloadTaskListener.class}, (proxy, method, args) -> null)).run();
        // The record is read back by its URL, which serves as its id in the DAO.
        return dao.getEntityById(url);
    }

    /** Taps 立即更新 in the main screen's update dialog and returns the installer intent it ends with. */
    private Intent download(DownloadDao dao, String url) throws Exception {
        // MainActivity's startup is expected to query the server and show an update dialog naming
        // version 1.1; pumpUntil runs the main looper until it appears.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(AppRunner.pumpUntil(() -> AppRunner.dialogShows("1.1")));
        // More than one dialog may have been shown, so the one picked is the dialog still showing
        // that holds btn_download.
        Dialog dialog = ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(R.id.btn_download) != null).findFirst().get();
        dialog.findViewById(R.id.btn_download).performClick();
        // The dialog closes when the download ends. Its view tree can still be read afterwards,
        // and its progress text must then read 100%.
        assertTrue(AppRunner.pumpUntil(() -> !dialog.isShowing()));
        assertTrue(AppRunner.texts(AppRunner.root(dialog)).contains("下载进度: 100%"));
        // The DAO record is polled on its own, apart from the dialog closing, before the installer
        // intent is taken.
        assertTrue(AppRunner.pumpUntil(() -> dao.isExistAndCompleted(url)));
        // The installer intent is the next activity MainActivity asked to start.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void crashScreenShowsTheTraceItWasGivenAndRestartsOrCopies() throws Exception {
        // A fixed trace, passed in through the CrashInfo extra, so the screen's text can be
        // matched exactly.
        String trace = "java.lang.IllegalStateException: boom\n\tat com.talbevo.yangzhou.card.activity.MainActivity.onCreate(MainActivity.java:47)";
        Intent intent = new Intent(app, CrashActivity.class).putExtra(CrashInfo.EXTRA_STACK_TRACE, trace);
        CrashActivity crash = Robolectric.buildActivity(CrashActivity.class, intent).setup().get();
        String shown = AppRunner.texts(AppRunner.root(crash)).toString();
        assertTrue(shown.contains(trace));
        assertTrue(shown.contains("Model: " + Build.MODEL));
        // The button labelled 更多操作 is expected to restart at SplashActivity with CLEAR_TOP set and
        // to finish the crash screen.
        click(AppRunner.root(crash), "更多操作");
        Intent restart = shadowOf(crash).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(crash.isFinishing());

        // With debug on, a back press is expected to open an item list; item 2 copies the trace to
        // the clipboard and shows a toast.
        AppConfig.debugEnabled = true;
        crash = Robolectric.buildActivity(CrashActivity.class, intent).setup().get();
        crash.onBackPressed();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(trace, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("错误日志已复制，请粘贴发送！", ShadowToast.getTextOfLatestToast());
        // Advancing the main looper by 3 s lets the crash screen's delayed close run before
        // isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(crash.isFinishing());
    }

    @Test
    public void pickerListsTheMediaStoreAlbumAndReturnsThePickedPhoto() throws Exception {
        // Registers the fake media provider with two empty image files in one Camera album.
        String[] paths = twoImages();
        // PhotoSelection(1) caps the pick at one photo, which the 最多选择1张 toast below confirms.
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class,
                new Intent(app, PhotoPickerActivity.class).putExtra("photos", new PhotoSelection(1))).setup().get();
        ListView albums = (ListView) picker.findViewById(R.id.lv);
        // The album list loads asynchronously, so the looper is pumped until the provider's single
        // album shows.
        assertTrue(AppRunner.pumpUntil(() -> albums.getCount() == 1));
        layout(picker);
        // The album row shows the bucket name with its two images counted: Camera(2).
        assertTrue(AppRunner.texts(albums).contains("Camera(2)"));
        albums.performItemClick(albums.getChildAt(0), 0, 0);
        GridView photos = (GridView) picker.findViewById(R.id.gv);
        assertTrue(AppRunner.pumpUntil(() -> photos.getCount() == 2));

        TextView confirm = (TextView) picker.findViewById(R.id.tv_actionbar_right);
        confirm.performClick();
        // Confirming with nothing picked is refused with a toast and no result.
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        // The grid only has child views after a layout pass, so the screen is laid out again
        // before getChildAt.
        layout(picker);
        photos.getChildAt(0).performClick();
        assertTrue(AppRunner.texts(AppRunner.root(picker)).contains("选择图片(1/1)"));
        photos.getChildAt(1).performClick();
        // A second pick over the cap of one is refused with a toast; the first stays selected.
        assertEquals("最多选择1张", ShadowToast.getTextOfLatestToast());
        confirm.performClick();
        // The picker is expected to finish with code 11 and, under "photos", only the first
        // provider row's path, IMG_2.
        assertEquals(11, shadowOf(picker).getResultCode());
        PhotoSelection picked = (PhotoSelection) shadowOf(picker).getResultIntent().getSerializableExtra("photos");
        assertEquals(Collections.singletonList(paths[0]), picked.getPaths());
    }

    @Test
    public void viewerPagesThroughTheSelectionAndRemovesAPhoto() throws Exception {
        // A cap of 9 is well above the two photos, so the cap plays no part here.
        PhotoSelection selection = new PhotoSelection(9);
        selection.addPhoto("/sdcard/DCIM/a.jpg");
        selection.addPhoto("/sdcard/DCIM/b.jpg");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Starts at index 1, so the title reads 2/2; paging to index 0 changes it to 1/2.
        PhotoViewerActivity.start(caller, selection, 1, true, 101);
        // Robolectric records the started intent without launching it, so the viewer is built from
        // that intent by hand.
        PhotoViewerActivity viewer = Robolectric.buildActivity(PhotoViewerActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        TextView title = (TextView) viewer.findViewById(R.id.tv_actionbar_left);
        assertEquals("图片展示(2/2)", title.getText().toString());
        ((android.support.v4.view.ViewPager) viewer.findViewById(R.id.viewPager)).setCurrentItem(0);
        assertEquals("图片展示(1/2)", title.getText().toString());
        assertTrue(AppRunner.texts(AppRunner.root(viewer)).contains("删除"));
        // Deletes the current page, a.jpg at index 0, once 是 is clicked in the confirm dialog,
        // leaving b.jpg alone.
        viewer.findViewById(R.id.tv_actionbar_right).performClick();
        click(AppRunner.root(ShadowDialog.getLatestDialog()), "是");
        assertEquals("图片展示(1/1)", title.getText().toString());
        // Going back is expected to set a result whose "photos" extra is the shortened selection.
        viewer.onBackPressed();
        PhotoSelection left = (PhotoSelection) shadowOf(viewer).getResultIntent().getSerializableExtra("photos");
        assertEquals(Collections.singletonList("/sdcard/DCIM/b.jpg"), left.getPaths());

        // an upload screen keeps its selection when the viewer ends without a result
        Upload upload = Robolectric.buildActivity(Upload.class).setup().get();
        PhotoViewerActivity.start(upload, left, 0, true, 101);
        Intent started = shadowOf(upload).getNextStartedActivity();
        // A cancelled result must leave the upload screen's list alone, so refreshList is not
        // called.
        shadowOf(upload).receiveResult(started, Activity.RESULT_CANCELED, null);
        assertEquals(0, upload.refreshed);
        // An OK result carrying the viewer's intent is expected to call refreshList exactly once.
        shadowOf(upload).receiveResult(started, Activity.RESULT_OK, shadowOf(viewer).getResultIntent());
        assertEquals(1, upload.refreshed);
    }

    /**
     * Counts refreshList calls so the test can see whether a viewer result was applied.
     */
    public static class Upload extends BasePhotoUploadActivity {
        int refreshed;

        @Override
        public void refreshList() {
            refreshed++;
        }
    }

    @Test
    public void loadingDialogShowsAMessageGivenAfterItOpened() {
        LoadingDialog loading = new LoadingDialog(Robolectric.buildActivity(Activity.class).setup().get());
        loading.show();
        // The message is set after show(), so this checks that a late setMessage still reaches the
        // shown view.
        loading.setMessage("正在读卡");
        assertTrue(AppRunner.texts(AppRunner.root(loading)).contains("正在读卡"));
    }

    @Test
    public void cacheEntryIsGoneOnceItsLifetimeHasPassed() throws Exception {
        ACache cache = ACache.getInstance(app);
        // Lifetime 0 s: after the 20 ms sleep, get returns null and the entry's file, named by the
        // key's hashCode under ACache, is deleted.
        cache.put("short", "gone soon", 0);
        cache.put("long", "{\"RTN_CODE\":\"00\"}", 60);
        cache.put("plain", "kept");
        // Multi-line text and text that looks like a date, stored with no lifetime, must come back
        // unchanged.
        cache.put("lines", "{\n\"RTN_CODE\":\"00\"\n}\n");
        cache.put("dated", "{\"DATE\":\"2024-05-01 10:00\"}");
        Thread.sleep(20);
        assertNull(cache.get("short"));
        assertFalse(new File(app.getCacheDir(), "ACache/" + "short".hashCode()).exists());
        assertEquals("{\"RTN_CODE\":\"00\"}", cache.get("long"));
        assertEquals("kept", cache.get("plain"));
        assertEquals("{\n\"RTN_CODE\":\"00\"\n}\n", cache.get("lines"));
        assertEquals("{\"DATE\":\"2024-05-01 10:00\"}", cache.get("dated"));
    }

    @Test
    public void cacheOnlyEvictsTheOldestEntryWhenItIsFull() throws Exception {
        // By the test's own accounting each value takes 8 bytes. Two entries use 16, and a third
        // would need 24, more than the 20 passed here.
        ACache small = ACache.getInstance(new File(app.getCacheDir(), "small"), 20, 100);
        Thread.sleep(50); // its scan of the empty folder
        assertNull(small.get("never"));
        // The short sleeps keep each step's timestamp distinct, so the order of last use has no
        // ties.
        Thread.sleep(5);
        small.put("a", "12345678");
        small.put("a", "abcdefgh"); // replaces, 8 bytes in use
        Thread.sleep(5);
        small.put("b", "12345678");
        assertEquals("abcdefgh", small.get("a"));
        // Removing b must free its 8 bytes; otherwise putting c would already force an eviction.
        small.remove("b");
        Thread.sleep(5);
        small.put("c", "12345678");
        Thread.sleep(5);
        // Reading a after c was put makes c the least recently used entry, so c and not a is
        // dropped next.
        assertEquals("abcdefgh", small.get("a"));
        // full now: the next put makes room by dropping c, the least recently used
        Thread put = new Thread(() -> small.put("d", "12345678"));
        put.setDaemon(true);
        put.start();
        put.join(5000);
        assertFalse(put.isAlive());
        assertNull(small.get("c"));
        assertEquals("abcdefgh", small.get("a"));
        assertEquals("12345678", small.get("d"));
    }

    /** A media store holding two images of one album, newest first. */
    private String[] twoImages() throws Exception {
        // The image files live in the cache folder and are created empty, so their paths exist
        // without needing real image data.
        File dir = new File(app.getCacheDir(), "DCIM/Camera");
        dir.mkdirs();
        // IMG_2 comes first, the order the provider returns rows in, so it is the first photo in
        // the grid.
        String[] paths = {new File(dir, "IMG_2.jpg").getPath(), new File(dir, "IMG_1.jpg").getPath()};
        for (String path : paths) {
            new FileOutputStream(path).close();
        }
        // Registers the provider under the "media" authority, then gives it the paths, which query
        // reads on each call.
        Robolectric.buildContentProvider(MediaStore.class).create("media").get().paths = paths;
        return paths;
    }

    /**
     * Fake media provider: query gives each path one row of five values, fitted to whatever
     * projection the caller passes.
     */
    public static class MediaStore extends ContentProvider {
        String[] paths;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < paths.length; i++) {
                // A query with no selection arguments lists every image; otherwise only bucket "7"
                // matches, which both rows belong to.
                if (selectionArgs == null || selectionArgs[0].equals("7")) {
                    cursor.addRow(new Object[]{i + 1, 0, paths[i], "Camera", "7"});
                }
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    private static void layout(Activity activity) {
        View root = AppRunner.root(activity);
        // A fixed 1080×1920 exact layout, so lists and grids build their child views regardless of
        // the display metrics.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /**
     * Depth-first search that clicks every TextView whose text matches exactly, not only the first
     * one, and clicks nothing when none match.
     */
    private static void click(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                click(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
