package app.startup;

import androidx.annotation.NonNull;

import c.g.b.c.a.z.b_2;

import com.garmelia.dalite.app.Application;

/**
 * Shared instance whose callback only reads Application.instance and has no other effect.
 */
public final class InitListener implements c.g.b.c.a.z.c_2 {
    public static final InitListener instance = new InitListener();

    @Override
    public final void a(@NonNull b_2 s) {
        Application application = Application.instance;
    }
}
