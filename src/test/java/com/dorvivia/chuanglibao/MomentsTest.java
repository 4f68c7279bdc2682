/*
 * Tests the moments feed opened from the share tab, and the post screen with pictures taken from a
 * fake media store or from a camera result. The @Before step clears the static picture state that
 * CommonUtils and PushPyqView keep, resets the AlbumHelper singleton, and registers FakeMedia for
 * the "media" authority so album queries read its paths. Each test then writes pictures through
 * FakeMedia.album, opens the feed, and opens the post screen as an ActivityController. It picks
 * pictures through the album picker or the camera, then uses back to drive the post screen through
 * a restart so it reloads the picked pictures before posting.
 */
package com.dorvivia.chuanglibao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.dorvivia.chuanglibao.activity.MainActivity;
import com.dorvivia.chuanglibao.activity.PushPyqActivity;
import com.dorvivia.chuanglibao.activity.PyqActivity;
import com.dorvivia.chuanglibao.mvp.view.PushPyqView;
import com.dorvivia.chuanglibao.utils.AlbumHelper;
import com.dorvivia.chuanglibao.utils.CommonUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import backend.Merchant;
import backend.Store;

/**
 * The moments feed (1065) from the Share tab, and posting text and pictures picked from an album or
 * taken with the camera (1064).
 */
public class MomentsTest extends AppTest {

    /**
     * Registered anew for every test, so album paths from one test never show in another.
     */
    private FakeMedia mMedia;

    @Before
    public void noPicturesPicked() throws Exception {
        // These lists and the count are static and outlive a test; left filled, the next test's
        // grid would start with pictures already picked.
        CommonUtils.mDrr.clear();
        CommonUtils.mBmps.clear();
        CommonUtils.list.clear();
        CommonUtils.mMax = 0;
        PushPyqView.mImagePath = null;
        // the album helper reads the media store once per process: a new process for each test
        Field helper = AlbumHelper.class.getDeclaredField("mInstance");
        helper.setAccessible(true);
        helper.set(null, null);
        // MediaStore's content URIs use the "media" authority, so queries on them resolve to this
        // provider.
        mMedia = Robolectric.setupContentProvider(FakeMedia.class, "media");
    }

    /** The device's media store (authority "media"): one album of the pictures written by {@link #album}. */
    public static class FakeMedia extends ContentProvider {
        /**
         * Grows with each call of album and is not cleared within one provider, so indexes keep
         * counting across calls.
         */
        private final List<String> mPaths = new ArrayList<>();

        /** writes count pictures of different colours under dir and lists them as one album */
        List<String> album(File dir, int count) throws Exception {
            for (int i = 0; i < count; i++) {
                // Each picture's colour is 0x2000 above the one before. The whole path list is
                // returned, so after a first call with 7 pictures, a second call's single picture
                // sits at index 7.
                mPaths.add(picture(new File(dir, "IMG_" + i + ".png"), 0xFF2E86DE + i * 0x2000).getAbsolutePath());
            }
            return mPaths;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Columns come from the caller's projection, and a MatrixCursor row must match their
            // count, so the four-value rows fit only a four-column query. Any URI other than the
            // external images URI yields an empty cursor.
            MatrixCursor cursor = new MatrixCursor(projection);
            if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
                for (int i = 0; i < mPaths.size(); i++) {
                    // Ids start at 1 in list order, and every row names the same album, Camera, so
                    // the picker lists a single album.
                    cursor.addRow(new Object[]{String.valueOf(i + 1), "7", mPaths.get(i), "Camera"});
                }
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI reports the same image type.
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes change nothing: insert gives null, and delete and update report 0 rows, so
            // the store only ever lists what album wrote.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Starts as m, switches to tab_2 and taps its friends entry, returning the feed screen that
     * this starts.
     */
    private static PyqActivity openMoments(Merchant m) {
        MainActivity main = startAs(m);
        click(main, "tab_2");
        click(main, "friends");
        return next(main);
    }

    /** the post screen from the feed's camera icon, kept with its lifecycle to come back to it */
    private static ActivityController<PushPyqActivity> openPost(PyqActivity feed) {
        // The feed only starts the post screen's intent. Building the screen through Robolectric
        // from that intent keeps a controller, so back can later replay its lifecycle.
        click(feed, "bar_right_icon");
        ActivityController<PushPyqActivity> post = Robolectric.buildActivity(PushPyqActivity.class,
                shadowOf(feed).getNextStartedActivity()).setup();
        settle();
        return post;
    }

    /** taps the grid's last cell ("add") and the choice of the sheet that opens */
    private static void addPicture(PushPyqActivity post, int choice) {
        GridView grid = view(post, "gv_gridview");
        // The add cell is last in the grid, after the picked pictures. In the sheet that opens,
        // choice 0 is used for the camera and choice 1 for the album in the tests below.
        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
        ((ViewGroup) popupView()).getChildAt(choice).performClick();
    }

    /** the album picker's grid of pictures, opened from the post screen */
    private static Activity album(PushPyqActivity post) {
        // FakeMedia lists one album, so its cell at position 0 opens the picture grid.
        addPicture(post, 1);
        Activity albums = next(post);
        ((GridView) view(albums, "gridview")).performItemClick(null, 0, 0);
        return next(albums);
    }

    private static void back(ActivityController<PushPyqActivity> post, int pictures) {
        // Leaving and returning stands for coming back from the picker or the camera. The post
        // screen reloads its pictures on the way, and mBmps must reach the expected count before
        // the test goes on.
        post.pause().stop().restart().start().resume();
        waitFor(() -> CommonUtils.mBmps.size() == pictures);
        settle();
    }

    @Test
    public void postWithAlbumPicturesShowsInTheFeed() throws Exception {
        mMedia.album(new File(Environment.getExternalStorageDirectory(), "DCIM"), 2);
        Merchant m = merchant(true);
        PyqActivity feed = openMoments(m);
        assertEquals(View.VISIBLE, view(feed, "bar_right_icon").getVisibility());
        ActivityController<PushPyqActivity> post = openPost(feed);

        Activity pictures = album(post.get());
        GridView grid = view(pictures, "gridview");
        view(grid.getChildAt(0), "image").performClick();
        view(grid.getChildAt(1), "image").performClick();
        // Each tapped picture raises the done button's count.
        assertEquals("完成(2)", text(pictures, "bt"));
        click(pictures, "bt");
        back(post, 2);
        // Two picked pictures plus the add cell make three grid cells.
        assertEquals(3, ((GridView) view(post.get(), "gv_gridview")).getAdapter().getCount());

        String text = "今日推荐 " + m.phone;
        type(post.get(), "et_input", text);
        screenshot(post.get(), "moments-post");
        click(post.get(), "btn_send_circle");
        // Sending finishes the screen at once, while the success toast arrives later, so the test
        // waits for it.
        assertTrue(post.get().isFinishing());
        waitFor(() -> "发布成功".equals(toast()));
        // The stored post keeps the typed text and one image entry per picked picture.
        JsonObject stored = Store.get().posts().get(0);
        assertEquals(text, stored.get("Content").getAsString());
        assertEquals(2, stored.getAsJsonArray("Images").size());

        // The pull-down reloads the feed, so the new post appears as its first row with the stored
        // image URLs in its grid.
        pullDown(feed, "listview");
        View row = row(list(feed, "listview"), 0);
        assertEquals(text, text(row, "content"));
        GridView shown = view(row, "gridview");
        assertEquals(2, shown.getAdapter().getCount());
        assertEquals(stored.getAsJsonArray("Images").get(0).getAsString(), shown.getAdapter().getItem(0));
        screenshot(feed, "moments-feed");
    }

    /** A post the server refuses is not taken as posted: its message shows and the pictures stay encoded. */
    @Test
    public void refusedPostIsNotTakenAsPosted() throws Exception {
        mMedia.album(new File(Environment.getExternalStorageDirectory(), "DCIM"), 1);
        Merchant m = merchant(true);
        ActivityController<PushPyqActivity> post = openPost(openMoments(m));
        Activity pictures = album(post.get());
        view(((GridView) view(pictures, "gridview")).getChildAt(0), "image").performClick();
        click(pictures, "bt");
        back(post, 1);
        type(post.get(), "et_input", "今日推荐");
        m.permissions = 0;   // taken away while the post was written
        int posts = Store.get().posts().size();
        click(post.get(), "btn_send_circle");
        waitFor(() -> "没有发布权限".equals(toast()));
        // The refused post leaves the store's post count unchanged, and the encoded picture list
        // still holds its one picture.
        assertEquals(posts, Store.get().posts().size());
        assertEquals(1, CommonUtils.list.size());
    }

    @Test
    public void cameraPictureJoinsThePostWhenStorageIsThereAndTheAlbumStopsAtSix() throws Exception {
        mMedia.album(new File(Environment.getExternalStorageDirectory(), "DCIM"), 7);
        ActivityController<PushPyqActivity> post = openPost(openMoments(merchant(true)));
        // With storage reported as removed, the camera choice only shows a toast.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        addPicture(post.get(), 0);
        assertEquals("内存卡不存在", toast());
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        addPicture(post.get(), 0);
        Intent camera = shadowOf(post.get()).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // the camera writes its picture where it was told; the screen finds it by the same name
        File photo = new File(mMedia.album(new File(RuntimeEnvironment.getApplication().getCacheDir(), "cam"), 1).get(7));
        String name = camera.<android.net.Uri>getParcelableExtra(MediaStore.EXTRA_OUTPUT).getLastPathSegment();
        // Moving the picture to that name in the external storage root and returning RESULT_OK
        // lets the screen load it as its one picture.
        assertTrue(photo.renameTo(new File(Environment.getExternalStorageDirectory(), name)));
        shadowOf(post.get()).receiveResult(camera, Activity.RESULT_OK, null);
        back(post, 1);

        Activity pictures = album(post.get());
        GridView grid = view(pictures, "gridview");
        // The post already holds the camera picture, so under the limit of six only five taps are
        // accepted, and the sixth raises the maximum toast.
        for (int i = 0; i < 6; i++) {
            view(grid.getChildAt(i), "image").performClick();
        }
        settle();
        assertEquals("最多选择6张图片", toast());
        assertEquals("完成(5)", text(pictures, "bt"));
    }

    @Test
    public void feedHidesPostingWithoutPermissionAndServerRefusalsAreShown() {
        Merchant reader = merchant(true);
        reader.permissions = 0;
        // A merchant without permission sees no post icon on the feed.
        assertEquals(View.GONE, view(openMoments(reader), "bar_right_icon").getVisibility());

        Merchant m = merchant(true);
        PyqActivity feed = openMoments(m);
        // Sending with no text and no pictures is refused with the empty-content toast.
        click(openPost(feed).get(), "btn_send_circle");
        waitFor(() -> "发布内容为空".equals(toast()));

        // The feed was loaded while m could post, so its icon still opens the post screen, and the
        // refusal comes only after sending.
        m.permissions = 0;
        ActivityController<PushPyqActivity> post = openPost(feed);
        type(post.get(), "et_input", "新品上线");
        click(post.get(), "btn_send_circle");
        waitFor(() -> "没有发布权限".equals(toast()));
    }
}
