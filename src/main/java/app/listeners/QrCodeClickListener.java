/*
 * Shows the voter's QR code in a bottom sheet. It decrypts three stored election fields, joins
 * them with the registration number and FCM token, and encrypts the combined text. That text is
 * rendered to a bitmap and shown in the sheet. A timer runs QrBlinkTask on the sheet's background
 * layout with a shared Random. A failure to encode the text is rethrown wrapped with a message; a
 * failure to set the image only shows a snackbar, and the sheet still opens.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.welmero.software.eBallotPro.MainMenu;
import com.welmero.software.eBallotPro.R;
import com.github.clans.fab.FloatingActionMenu;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Random;
import java.util.Timer;

import crypto.CipherUtil;

public final class QrCodeClickListener
implements View.OnClickListener {
    public final MainMenu menu;
    public final FloatingActionMenu fabMenu;

    @Override
    public final void onClick(View view) {
        this.fabMenu.a(false);
        // electionCat holds the decrypted ElectionType and regCat the decrypted ElectionCategory;
        // the text below uses them in that order.
        String electionCat = CipherUtil.decrypt(this.menu.session.prefs.getString("ElectionType", ""), "YOUR_CIPHER_KEY");
        String regCat = CipherUtil.decrypt(this.menu.session.prefs.getString("ElectionCategory", ""), "YOUR_CIPHER_KEY");
        String electionCode = CipherUtil.decrypt(this.menu.session.prefs.getString("ElectionCode", ""), "YOUR_CIPHER_KEY");
        this.menu.bottomSheet = new com.google.android.material.bottomsheet.a_2(this.menu);
        // FLAG_SECURE blocks screenshots and screen recording while the code is visible.
        this.menu.bottomSheet.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        this.menu.bottomSheet.setContentView(R.layout.bottom_sheet_create_qrcode);
        this.menu.bottomSheet.setCanceledOnTouchOutside(true);
        RelativeLayout background = this.menu.bottomSheet.findViewById(R.id.qrbackcolor);
        Timer timer = new Timer();
        Random random = new Random();
        // A new Timer is created on each click; its first run comes after 500 ms, then it repeats
        // every 800 ms.
        timer.schedule(new QrBlinkTask(this.menu, background, random), 500L, 800L);
        ImageView qrcode = this.menu.bottomSheet.findViewById(R.id.imageCode);
        // The text is RegNumber_ElectionType_ElectionCategory_ElectionCode, then the <_!#_>
        // marker, then the FCM token, and the whole string is encrypted as one.
        String text = this.menu.session.prefs.getString("RegNumber", "") + "_" + electionCat + "_" + regCat + "_" + electionCode + "<_!#_>" + this.menu.session.prefs.getString("FCMToken", "");
        text = CipherUtil.encrypt(text, "YOUR_CIPHER_KEY");
        va.b_2 qrCodeWriter = new va.b_2(text);
        qrCodeWriter.c = 512;
        qrCodeWriter.d = 512;
        Bitmap bitmap;
        try {
            BitMatrix matrix = qrCodeWriter.a(qrCodeWriter.e);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            // Black modules on a white background
            for (int y = 0; y < height; y++) {
                // Pixels are stored row by row. In a matrix 4 wide, module (1, 2) goes to index 2
                // * 4 + 1 = 9.
                int offset = y * width;
                for (int x = 0; x < width; x++) {
                    pixels[offset + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
                }
            }
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        }
        catch (WriterException writerException) {
            throw new j7.p("Failed to create QR image from text due to underlying exception", writerException);
        }
        try {
            qrcode.setImageBitmap(bitmap);
        }
        catch (Exception ex) {
            this.menu.session.showSnackbarWithAnchor(this.menu.rootView, this.menu.navigation, "Cannot generate QR Code!");
        }
        this.menu.bottomSheet.show();
    }

    public QrCodeClickListener(MainMenu mainMenu, FloatingActionMenu floatingActionMenu) {
        this.menu = mainMenu;
        this.fabMenu = floatingActionMenu;
    }
}
