package wallpaper;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Canvas;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.alterel.junk.cleaner.dradavo.R;
import com.alterel.junk.cleaner.dradavo.wallpaper.SetWallpaperService2;
import com.alterel.junk.cleaner.dradavo.wallpaper.SetWallpaperService3;
import com.alterel.junk.cleaner.dradavo.wallpaper.SetWallpaperService4;
import com.facebook.appevents.AppEventsSettings;

/**
 * The engine of the four live wallpapers (SetWallpaperService1..4): wallpaper N fills the screen
 * with its own solid colour (the artwork is not in the project). When it is created as the real
 * wallpaper (not the picker's preview), N is stored as wallpaperIcon, which WalllPaperActivity
 * compares with the choice the user made.
 */
public final class WallpaperEngine extends WallpaperService.Engine {
    private static final int[] COLORS = {
        R.color.device3_wallpaper_1, R.color.device3_wallpaper_2,
        R.color.device3_wallpaper_3, R.color.device3_wallpaper_4
    };

    private final WallpaperService service;
    /** 1 to 4: which of the four services created this engine. */
    private final int number;

    public WallpaperEngine(WallpaperService service) {
        service.super();
        this.service = service;
        if (service instanceof SetWallpaperService2) {
            number = 2;
        } else if (service instanceof SetWallpaperService3) {
            number = 3;
        } else if (service instanceof SetWallpaperService4) {
            number = 4;
        } else {
            number = 1;
        }
    }

    /** True when the current live wallpaper is one of this app's. */
    public static boolean isActive(Context context) {
        WallpaperInfo info = WallpaperManager.getInstance(context).getWallpaperInfo();
        return info != null && context.getPackageName().equals(info.getPackageName());
    }

    @Override
    public void onCreate(SurfaceHolder surfaceHolder) {
        super.onCreate(surfaceHolder);
        if (!isPreview()) {
            AppEventsSettings.getPrefs().setWallpaperIcon(number);
        }
    }

    @Override
    public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        super.onSurfaceChanged(holder, format, width, height);
        draw(holder);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (visible) {
            draw(getSurfaceHolder());
        }
    }

    private void draw(SurfaceHolder holder) {
        Canvas canvas = holder.lockCanvas();
        if (canvas == null) {
            return;
        }
        try {
            canvas.drawColor(service.getResources().getColor(COLORS[number - 1], null));
        } finally {
            holder.unlockCanvasAndPost(canvas);
        }
    }
}
