/*
 * Exercises the feedback form and an image picker bridge end to end against a MockWebServer that
 * acts as both the cloud API and the storage host. setUp installs a dispatcher that records every
 * PUT path in puts and answers 403 or 200 depending on putFails. POST bodies are parsed as JSON
 * calls: an upload-sign call gets back a storage URL on the same server, and any other call is
 * recorded in feedbacks. The cloud.url system property points the code under test at this server.
 * Bridge results land in answers, and because they arrive asynchronously the tests poll with
 * waitFor.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.jsbridge.dsbridge.CompletionHandler;
import com.tuya.smart.multimedia.crop.CropActivity;
import com.tuya.smart.personal.base.activity.LittlelfMoreServiveActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedbackTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Storage object keys, taken from each PUT path with the leading slash removed. Copy-on-write
     * lists are used because the dispatcher runs on the server's threads while the test thread
     * reads them.
     */
    private final List<String> puts = new CopyOnWriteArrayList<>();
    private final List<JSONObject> feedbacks = new CopyOnWriteArrayList<>();
    /**
     * Values passed to the bridge's CompletionHandler, in arrival order.
     */
    private final List<Object> answers = new CopyOnWriteArrayList<>();
    /**
     * These flags make the sign call report failure or make storage PUTs return 403. They are
     * volatile because the dispatcher thread reads them.
     */
    private volatile boolean signFails;
    private volatile boolean putFails;

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if ("PUT".equals(request.getMethod())) {
                    puts.add(request.getRequestUrl().encodedPath().substring(1));
                    return new MockResponse().setResponseCode(putFails ? 403 : 200);
                }
                // Every non-PUT request carries a JSON body with the API name under "a" and its
                // parameters under "postData".
                JSONObject call = JSON.parseObject(request.getBody().readUtf8());
                JSONObject post = call.getJSONObject("postData");
                JSONObject reply = new JSONObject();
                reply.put("success", !signFails);
                // errorMsg is always sent but only matters when success is false; the refused-sign
                // test expects it echoed back in the answer.
                reply.put("errorMsg", "sign refused");
                if ("tuya.m.storage.upload.sign".equals(call.getString("a"))) {
                    JSONObject sign = new JSONObject();
                    // The signed URL embeds the requested upload file name, so the recorded PUT
                    // path becomes "storage/feedback/<name>". encodedPath leaves out the "?sig=1"
                    // query.
                    sign.put("url", server.url("/storage/feedback/" + post.getString("uploadFileName") + "?sig=1").toString());
                    sign.put("headers", Collections.singletonMap("Content-Type", "image/jpeg"));
                    reply.put("result", sign);
                } else {
                    feedbacks.add(post);
                    reply.put("result", true);
                }
                return new MockResponse().setBody(reply.toJSONString());
            }
        });
        server.start();
        System.setProperty("cloud.url", server.url("/api").toString());
        // The code under test finds read-storage permission already held when it opens the
        // generated image file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void feedbackWithPickedImagesReachesCloudAndCloses() throws Exception {
        LittlelfMoreServiveActivity activity = form();
        ((EditText) activity.findViewById(R.id.edit_msg)).setText("It broke");
        RecyclerView list = activity.findViewById(R.id.rv_upload_img);
        // Each round adds one image through the chooser, crop and upload. The tile strings show
        // the add tile "+" trailing the images, and after the third image it no longer appears.
        for (String expected : new String[]{"i+", "ii+", "iii"}) {
            // The add tile's adapter position equals the number of uploads so far, because each
            // earlier round added exactly one image ahead of it.
            int uploaded = puts.size();
            list.findViewHolderForAdapterPosition(uploaded).itemView.performClick();
            // Item 0 of the chooser leads to cropping. Its intent starts a real CropActivity,
            // whose own pick request is answered with the red PNG. The crop result is then fed
            // back to the form as its activity result.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
            Intent toCrop = shadowOf(activity).getNextStartedActivityForResult().intent;
            Activity crop = Robolectric.buildActivity(CropActivity.class, toCrop).setup().get();
            ShadowActivity cropShadow = shadowOf(crop);
            cropShadow.receiveResult(cropShadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().setData(Uri.fromFile(imageFile())));
            shadowOf(activity).receiveResult(toCrop, cropShadow.getResultCode(), cropShadow.getResultIntent());
            assertEquals(expected, tiles(list));
            // Waits for the upload to reach storage and for the most recent dialog to close before
            // the next round clicks again.
            waitFor(() -> puts.size() > uploaded && !ShadowDialog.getLatestDialog().isShowing());
        }
        View tile = list.findViewHolderForAdapterPosition(0).itemView;
        // The first tile must end up showing the red test image, read at its centre pixel. It is
        // polled because the image may only appear after later main-looper work.
        waitFor(() -> {
            int shown = centre(tile);
            return Color.red(shown) > 200 && Color.green(shown) < 50;
        });
        // Deleting the second image leaves two images plus the add tile again.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_delete_img).performClick();
        assertEquals("ii+", tiles(list));

        activity.findViewById(R.id.tv_submit).performClick();
        waitFor(activity::isFinishing);
        JSONObject input = feedbacks.get(0).getJSONObject("jsonInput");
        assertEquals("It broke", input.getString("content"));
        // The submitted image list keeps only the keys of images still shown, which are the first
        // and third uploads, in display order.
        assertEquals(List.of(puts.get(0), puts.get(2)), input.getJSONArray("images").toJavaList(String.class));
        assertEquals(activity.getString(R.string.littlelf_upload_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bridgeAnswersCloudKeyWrappedInStringify() throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        // With these arguments, item 0 of the chooser starts a plain gallery pick. The answer is
        // wrapped in JSON.stringify(...), which the fifth argument controls as the cancel test
        // shows, and 2003 is the error code used on cancel.
        ImagePickerBridge bridge = new ImagePickerBridge(host, 4, "js", false, true, 2003, handler());
        bridge.chooseImage();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(Intent.ACTION_PICK, shadowOf(host).getNextStartedActivityForResult().intent.getAction());
        // The picked file is delivered straight to the bridge, without going through the host
        // activity.
        bridge.onActivityResult(new Intent().setData(Uri.fromFile(imageFile())), Activity.RESULT_OK);
        waitFor(() -> !answers.isEmpty());
        // The answer carries the uploaded storage key under data.cloudKey.
        assertEquals("JSON.stringify({\"data\":{\"cloudKey\":\"" + puts.get(0) + "\"},\"success\":true})", answers.get(0));
    }

    @Test
    public void submitNeedsText() {
        LittlelfMoreServiveActivity activity = form();
        EditText edit = activity.findViewById(R.id.edit_msg);
        TextView submit = activity.findViewById(R.id.tv_submit);
        edit.setText("a");
        // The submit button's selected state follows whether the message has text. Clicking it
        // while empty must open no dialog.
        assertTrue(submit.isSelected());
        edit.setText("");
        submit.performClick();
        assertFalse(submit.isSelected());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void cancelAnswersErrorJsonPlainOrWrapped() {
        Activity host = Robolectric.setupActivity(Activity.class);
        new ImagePickerBridge(host, 4, "js", true, false, 2003, handler()).chooseImage();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        new ImagePickerBridge(host, 4, "js", true, true, 2003, handler()).chooseImage();
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        String error = "{\"errorCode\":2003,\"success\":false}";
        assertEquals(List.of(error, "JSON.stringify(" + error + ")"), answers);
    }

    @Test
    public void refusedSignOrStorageToastsAndAnswersTheError() throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        // Round 0 fails at signing and round 1 at the storage PUT. Each round waits for its own
        // answer before the flags change for the next one.
        for (int i = 0; i < 2; i++) {
            signFails = i == 0;
            putFails = i == 1;
            new ImagePickerBridge(host, 4, "js", false, false, 2003, handler())
                    .onActivityResult(new Intent().setData(Uri.fromFile(imageFile())), Activity.RESULT_OK);
            // Copied into an effectively final local so the lambda can capture it.
            int answered = i + 1;
            waitFor(() -> answers.size() == answered);
        }
        assertEquals(host.getString(R.string.image_load_failure), ShadowToast.getTextOfLatestToast());
        // Both failures use errorCode 3. The message is the sign reply's errorMsg, or for the 403
        // the status reason "Client Error" that MockResponse assigns to 4xx codes.
        assertEquals(List.of("{\"errorCode\":3,\"errorMsg\":\"sign refused\",\"success\":false}",
                "{\"errorCode\":3,\"errorMsg\":\"Client Error\",\"success\":false}"), answers);
    }

    /**
     * Builds the form activity with an explicit intent and takes it through its full lifecycle
     * setup.
     */
    private static LittlelfMoreServiveActivity form() {
        return Robolectric.buildActivity(LittlelfMoreServiveActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LittlelfMoreServiveActivity.class)).setup().get();
    }

    /**
     * Records only completions that carry a value; the no-argument and progress variants are
     * ignored.
     */
    private CompletionHandler<Object> handler() {
        return new CompletionHandler<Object>() {
            @Override
            public void complete(Object retValue) {
                answers.add(retValue);
            }

            @Override
            public void complete() {
            }

            @Override
            public void setProgressData(Object value) {
            }
        };
    }

    /**
     * Encodes the adapter as one character per item: "+" for view type 2, which these tests treat
     * as the add tile, and "i" for any other type.
     */
    private static String tiles(RecyclerView list) {
        String tiles = "";
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            tiles += list.getAdapter().getItemViewType(i) == 2 ? "+" : "i";
        }
        return tiles;
    }

    /**
     * Writes a 60 by 40 solid red PNG to the cache directory, overwriting the same file on each
     * call, so any displayed copy can be recognised by its colour.
     */
    private static File imageFile() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap image = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
            image.eraseColor(Color.RED);
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Renders the view into an offscreen bitmap and reads its middle pixel. The class-level native
     * graphics mode is what makes real pixel values available.
     */
    private static int centre(View tile) {
        Bitmap shown = Bitmap.createBitmap(tile.getWidth(), tile.getHeight(), Bitmap.Config.ARGB_8888);
        tile.draw(new Canvas(shown));
        return shown.getPixel(tile.getWidth() / 2, tile.getHeight() / 2);
    }

    /**
     * Polls at most 500 times with 10 ms sleeps, about five seconds, idling the main looper on
     * each pass so posted callbacks run. The final assert makes a timeout fail the test.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }
}
