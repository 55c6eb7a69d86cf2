/*
 * Fills each banner ImageView with a drawable read from the session's media directory, named by
 * the bannerUrls entry at the given position.
 */
package app.listeners;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.welmero.software.eBallotPro.Login;

public final class LoginImageLoader implements u9.a_2 {
    public final Login login;

    public LoginImageLoader(Login login) {
        this.login = login;
    }

    @Override
    public final void a(int position, ImageView imageView) {
        // position must lie inside bannerUrls; for an unreadable file createFromPath returns null,
        // which clears the view.
        imageView.setImageDrawable(Drawable.createFromPath(login.session
                .mediaDir + login.bannerUrls[position]));
    }
}
