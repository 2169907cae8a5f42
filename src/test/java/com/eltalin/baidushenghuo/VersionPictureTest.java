/*
 * Checks two flows against the backend object from the support class. MainActivity asks for the
 * backend's version and shows an update dialog only when it is newer than the installed 1.0.1 / 2;
 * the dialog cannot be cancelled when forced, and its update button queues one DownloadManager
 * request. On the order review screen, the '+' tile opens SelectPicActivity. Its grid lists the
 * rows of a MediaStore query that Album answers over six JPEG files written beforehand. At most
 * four photos can be chosen, and confirming sends them back to the review grid.
 */
package com.eltalin.baidushenghuo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.common.mulitiPic.SelectPicActivity;
import com.eltalin.baidushenghuo.activity.MainActivity;
import com.eltalin.baidushenghuo.activity.order.EvaluateOrderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The version check that the main screen runs, and the multi-picture selection of the
 * order review.
 */
public class VersionPictureTest extends AppTestSupport {

    /**
     * ShadowAlertDialog keeps the latest dialog across activities, so this returns as soon as any
     * dialog exists; the test resets it before expecting a new one.
     */
    private static AlertDialog versionDialog() {
        waitFor(new Check() {
            @Override
            public boolean ok() {
                return ShadowAlertDialog.getLatestAlertDialog() != null;
            }
        });
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void versionCheckOffersOnlyANewerVersion() {
        // The backend's version is the installed 1.0.1 / 2: nothing shows.
        main("深圳", "科技园");
        settle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // A forced 1.0.2 / 3: the dialog cannot be dismissed; update hands the URL to DownloadManager.
        backend.setVersion("1.0.2", 3, 1);
        MainActivity main = main("深圳", "科技园");
        AlertDialog forced = versionDialog();
        assertEquals("版本升级", shadowOf(forced).getTitle().toString());
        assertTrue(shadowOf(forced).getMessage().toString().startsWith("发现新版本"));
        // When forced, the dialog cannot be cancelled and its 'later' button is hidden, so update
        // is the only way out.
        assertFalse(shadowOf(forced).isCancelable());
        assertEquals(View.GONE, forced.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        forced.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(10);
        DownloadManager downloads = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        // One click must queue exactly one download, for the URL asserted below.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        DownloadManager.Request request = shadowOf(downloads).getRequest(0);
        assertNotNull(request);
        assertEquals(Uri.parse("http://downloads.example/app.apk"), shadowOf(request).getUri());

        // Not forced: "later" closes it.
        ShadowAlertDialog.reset();
        backend.setVersion("1.0.2", 3, 0);
        main("深圳", "科技园");
        AlertDialog optional = versionDialog();
        assertTrue(shadowOf(optional).isCancelable());
        optional.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idleFor(10);
        assertFalse(optional.isShowing());
    }

    private static File photo(int i) {
        return new File(Environment.getExternalStorageDirectory(), "DCIM/p" + i + ".jpg");
    }

    /** MediaStore's image table with a few photos. */
    public static class Album extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Ignores uri, selection, args and sort order, and always returns six rows in the order 1
         * to 6, with one column per requested projection entry. DATA gets the file path,
         * DISPLAY_NAME the file name, and any other column the row number, so an ID column reads 1
         * to 6.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 1; i <= 6; i++) {
                Object[] row = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    if (MediaStore.Images.Media.DATA.equals(projection[c])) {
                        row[c] = photo(i).getPath();
                    } else if (MediaStore.Images.Media.DISPLAY_NAME.equals(projection[c])) {
                        row[c] = "p" + i + ".jpg";
                    } else {
                        row[c] = i;
                    }
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // insert returns null, and delete and update report zero rows, so nothing written
            // through this provider is kept.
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

    @Test
    public void reviewPicksUpToFourAlbumPhotos() throws Exception {
        // Each of p1.jpg to p6.jpg is a real 40x30 JPEG under DCIM on external storage, so the
        // paths the provider returns exist and can be decoded.
        for (int i = 1; i <= 6; i++) {
            photo(i).getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(photo(i));
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        }
        // Registered under MediaStore.AUTHORITY, Album answers the picker's media queries.
        Robolectric.setupContentProvider(Album.class, MediaStore.AUTHORITY);
        Intent review = new Intent();
        review.putExtra("orderNo", "201801010001");
        Activity evaluate = launch(EvaluateOrderActivity.class, review);
        GridView published = (GridView) evaluate.findViewById(R.id.gridview);
        // Before any pick, the grid holds only the '+' tile that is clicked next.
        assertEquals(1, published.getAdapter().getCount());
        row(published, 0).findViewById(R.id.iv_item_photo).performClick();
        final Activity select = next(evaluate);
        assertTrue(select instanceof SelectPicActivity);
        final GridView album = (GridView) select.findViewById(R.id.photo_gridview);
        waitFor(new Check() {
            @Override
            public boolean ok() {
                return album.getAdapter() != null;
            }
        });
        // The camera tile, then the six photos.
        assertEquals(7, album.getAdapter().getCount());

        Button confirm = (Button) select.findViewById(R.id.title_setting);
        // Positions 1 to 5 are p1 to p5, since position 0 is the camera tile. The fifth click goes
        // past the limit of four, so it is refused with a toast and the confirm button's count
        // stays at 4.
        for (int position = 1; position <= 5; position++) {
            ListAdapter adapter = album.getAdapter();
            // On each pass the clicked view is built fresh from the current adapter, and the
            // position doubles as the id.
            album.performItemClick(adapter.getView(position, null, album), position, position);
        }
        assertEquals("您最多可同时选择4张图片", ShadowToast.getTextOfLatestToast());
        assertEquals("(4)确定", confirm.getText().toString());
        confirm.performClick();
        assertTrue(select.isFinishing());
        // The review screen's grid shows the four photos and no "+" tile.
        assertEquals(4, published.getAdapter().getCount());
        // Item 3 is photo 4, so the picks come back in the order they were clicked.
        assertEquals(photo(4).getPath(),
                ((com.common.mulitiPic.ImageItem) published.getAdapter().getItem(3)).getOriginalPath());
    }
}
