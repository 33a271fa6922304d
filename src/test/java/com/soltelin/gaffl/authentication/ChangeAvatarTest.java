/*
 * Checks that a signed-in user on the picture screen can take a camera photo and save it as the
 * profile picture. The test answers each activity the app starts for a result, in order: the
 * ImageUtilActivity picker, the camera capture the picker requests, then UCropActivity. answer
 * feeds each result back to AuthActivity. NATIVE graphics mode lets Bitmap.compress write a real
 * JPEG. forgetProfile clears the static UserSendModel fields afterwards, so they do not leak into
 * later tests.
 */
package com.soltelin.gaffl.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import com.shafi.basic_image_picker.activity.ImageUtilActivity;
import com.soltelin.gaffl.R;
import com.soltelin.gaffl.authentication.view.AuthActivity;
import com.soltelin.gaffl.authentication.view.PictureUploadFragment;
import com.soltelin.gaffl.profile.model.UserSendModel;
import com.soltelin.gaffl.profile.view.ProfileActivity;
import com.soltelin.gaffl.stub.Store;
import com.yalantis.ucrop.UCropActivity;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChangeAvatarTest extends AuthTestBase {
  @After
  public void forgetProfile() {
    UserSendModel.setUid(0);
    UserSendModel.setEmail(null);
    UserSendModel.setToken(null);
  }

  @Test
  public void photoFromTheCameraBecomesTheProfilePicture() throws Exception {
    Store.User user = signIn("Ana Lima", "ana@example.com");
    // As the own profile's picture opens it (ProfileActivity).
    UserSendModel.setEmail(user.email);
    UserSendModel.setToken(user.token);
    UserSendModel.setUid(user.id);
    // With the frgToLoad extra set to 124, the next assertion requires AuthActivity to open
    // PictureUploadFragment.
    launch(new Intent(context(), AuthActivity.class).putExtra("frgToLoad", 124));
    assertTrue(shown() instanceof PictureUploadFragment);

    tap(R.id.camera_button);
    // The recorded request is kept so the picker's result can later be delivered under this same
    // intent.
    ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
    Activity picker = Robolectric.buildActivity(ImageUtilActivity.class, pick.intent).setup().get();
    // Setting up the picker makes it start its own camera request, which is read from the picker's
    // shadow, not the app's.
    Intent camera = shadowOf(picker).getNextStartedActivityForResult().intent;
    assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
    // The camera app saves the photo where it was asked to.
    Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    // Example photo: a 640x480 bitmap in one colour, written at JPEG quality 90 to the path in the
    // camera intent's EXTRA_OUTPUT.
    Bitmap photo = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
    photo.eraseColor(Color.rgb(67, 160, 71));
    try (FileOutputStream out = new FileOutputStream(new File(output.getPath()))) {
      photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
    }
    // RESULT_OK with null data, because the photo is already in the file EXTRA_OUTPUT names.
    shadowOf(picker).receiveResult(camera, Activity.RESULT_OK, null);
    answer(pick, picker);
    ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
    // The crop screen is expected to finish on its own during setup; answer asserts that before
    // passing on its result.
    answer(crop, Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get());

    tap(R.id.fab_avatar);
    started(ProfileActivity.class);
    // The failure message is the actual picture URL, so a wrong value shows up in the test report.
    assertTrue(user.picture, user.picture.contains("/uploads/"));
  }

  private void answer(ShadowActivity.IntentForResult request, Activity answered) {
    // Only a finishing activity has settled its result code and intent.
    assertTrue(answered.isFinishing());
    shadowOf(activity).receiveResult(request.intent, shadowOf(answered).getResultCode(), shadowOf(answered).getResultIntent());
    idle();
  }
}
