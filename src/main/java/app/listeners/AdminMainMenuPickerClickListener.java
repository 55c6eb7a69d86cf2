/*
 * Dispatches a click by action code, casting owner to the type that code expects. Code 0 shows a
 * time picker for an Admin whose TimePickerCallback writes the result into endTimeInput. Code 1
 * loads the MainMenu user's portal photo into photoView with a hand-built Glide request. It picks
 * a transformation from the ImageView's scale type and a Bitmap or Drawable target from the
 * transcode class, then starts the load. Code 2 calls I0 on a w9.b_2 and cancels its dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.welmero.software.eBallotPro.Admin;
import com.welmero.software.eBallotPro.MainMenu;
import com.welmero.software.eBallotPro.R;

import java.util.Objects;

public final class AdminMainMenuPickerClickListener implements View.OnClickListener {
    public final int action;
    public final Object owner;

    public AdminMainMenuPickerClickListener(Object owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(final View v) {
        switch (action) {
            case 0:
                final Admin admin = (Admin) owner;
                com.wdullaer.materialdatetimepicker.time.f_2 timePickerDialog =
                        com.wdullaer.materialdatetimepicker.time.f_2.K0(
                        new TimePickerCallback(admin),
                        true);
                timePickerDialog.W0 = true;
                timePickerDialog.A0(admin.o(),
                        "Timepickerdialog");
                break;
            case 1:
                final MainMenu menu = (MainMenu) owner;
                menu.vibrator.vibrate(80);
                // The photo loads only if LoadPortalImage is T or UserCategory is STUDENT;
                // otherwise the click only vibrates.
                if (menu.session.prefs.getString("LoadPortalImage", "")
                        .equals("T") || menu.session.prefs.getString("UserCategory",
                        "").equals("STUDENT")) {
                    // The ImgName pref is appended directly after the Reg prefix of the photo URL,
                    // with no separator.
                    final String photoPath = "https://www.portal.example/passport/Reg"
                            + menu.session.prefs.getString("ImgName", "");
                    b3.e_2 options = new b3.e_2().i(R.drawable.profile)
                            .e(R.drawable.profile);
                    com.bumptech.glide.h_2 requestBuilder = com.bumptech.glide.b_2
                            .b(menu).v
                            .b(menu);
                    // A fresh Drawable request builder is made from the request manager's fields,
                    // then given the photo URL and the options built above.
                    com.bumptech.glide.g_2 builderToUse = new com.bumptech.glide.g_2<>(requestBuilder.q,
                            requestBuilder, Drawable.class, requestBuilder.r);
                    builderToUse.V = photoPath;
                    builderToUse.X = true;
                    builderToUse = builderToUse.a(options);
                    final ImageView photoView = menu.photoView;
                    f3.j_2.a();
                    // A null photoView throws NullPointerException with this message before any
                    // load starts.
                    Objects.requireNonNull(photoView, "Argument must not be null");
                    // Choose the transformation that matches the view's scale type
                    b3.a_2 requestOptions;
                    // Each matched scale type jumps past the fallback. If the flag test fails, the
                    // scale type is null, or it is not one of those listed, requestOptions stays
                    // the unmodified builder.
                    applyScale: {
                        if (!b3.a_2.f(builderToUse.q, 2048) && builderToUse.D
                                && photoView.getScaleType() != null) {
                            switch (photoView.getScaleType()) {
                                case CENTER_CROP:
                                    requestOptions = builderToUse.b_4().g(s2.l_2.c, new s2.i_2());
                                    break applyScale;
                                case CENTER_INSIDE:
                                case FIT_XY:
                                    requestOptions = builderToUse.b_4().g(s2.l_2.b, new s2.j_2());
                                    requestOptions.O = true;
                                    break applyScale;
                                case FIT_CENTER:
                                case FIT_START:
                                case FIT_END:
                                    requestOptions = builderToUse.b_4().g(s2.l_2.a, new s2.q_2());
                                    requestOptions.O = true;
                                    break applyScale;
                                default:
                                    break;
                            }
                        }
                        requestOptions = builderToUse;
                    }
                    final Class<?> transcodeClass = builderToUse.S;
                    c3.e_2 target;
                    // The target follows the transcode class: Bitmap gets c3.b_2, any Drawable
                    // subtype gets c3.d_2, and any other class throws IllegalArgumentException.
                    if (Bitmap.class.equals(transcodeClass)) {
                        target = new c3.b_2(photoView);
                    } else {
                        if (!Drawable.class.isAssignableFrom(transcodeClass)) {
                            throw new IllegalArgumentException("Unhandled class: " + transcodeClass
                                    + ", try .as*(Class).transcode(ResourceTranscoder)");
                        }
                        target = new c3.d_2(photoView);
                    }
                    // The load starts here, into the chosen target with the chosen options.
                    builderToUse.t(target, null, requestOptions, f3.e_2.a);
                }
                break;
            case 2:
                final w9.b_2 picker = (w9.b_2) owner;
                picker.I0();
                // t0 may be null, so cancel runs only when a dialog exists; I0 has already run
                // either way.
                final Dialog dialog = picker.t0;
                if (dialog != null) {
                    dialog.cancel();
                }
                break;
        }
    }
}
