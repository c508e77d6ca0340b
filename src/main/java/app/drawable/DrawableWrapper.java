/*
 * Forwards Drawable calls to an inner drawable held in wrappedDrawable, so a subclass can decorate
 * another drawable while size, padding, state, level, theme, hotspot and filter calls act on the
 * inner one. When the field is null, most methods fall back to the base Drawable behaviour, but
 * jumpToCurrentState, applyTheme, setFilterBitmap and the two hotspot methods do nothing. The
 * class is abstract, so concrete subclasses provide the drawing itself.
 */
package app.drawable;

import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

import androidx.activity.ComponentActivity;

import androidx.core.graphics.drawable.TintAwareDrawable;

public abstract class DrawableWrapper extends Drawable implements TintAwareDrawable {
    /**
     * May be null or reassigned at any time; each override reads it again on every call and keeps
     * nothing from it.
     */
    public Drawable wrappedDrawable;

    // Each call goes to the wrapped drawable when one is set.

    @Override
    public void jumpToCurrentState() {
        if (wrappedDrawable != null) {
            wrappedDrawable.jumpToCurrentState();
        }
    }

    @Override
    public void applyTheme(Resources.Theme t) {
        if (wrappedDrawable != null) {
            // Theme application goes through ComponentActivity.DrawableCompat rather than calling
            // the inner drawable directly, and so do the hotspot calls below.
            ComponentActivity.DrawableCompat.applyTheme(wrappedDrawable, t);
        }
    }

    @Override
    public void clearColorFilter() {
        if (wrappedDrawable != null) {
            wrappedDrawable.clearColorFilter();
        } else {
            super.clearColorFilter();
        }
    }

    @Override
    public Drawable getCurrent() {
        // Returns the inner drawable's current drawable, not this wrapper, so callers see whatever
        // the inner one reports as active.
        return wrappedDrawable != null ? wrappedDrawable.getCurrent() : super.getCurrent();
    }

    @Override
    public int getMinimumHeight() {
        return wrappedDrawable != null ? wrappedDrawable.getMinimumHeight() :
                super.getMinimumHeight();
    }

    @Override
    public int getMinimumWidth() {
        return wrappedDrawable != null ? wrappedDrawable.getMinimumWidth() :
                super.getMinimumWidth();
    }

    @Override
    public boolean getPadding(Rect padding) {
        return wrappedDrawable != null ? wrappedDrawable.getPadding(padding) :
                super.getPadding(padding);
    }

    @Override
    public int[] getState() {
        return wrappedDrawable != null ? wrappedDrawable.getState() :
                super.getState();
    }

    @Override
    public Region getTransparentRegion() {
        return wrappedDrawable != null ? wrappedDrawable.getTransparentRegion() :
                super.getTransparentRegion();
    }

    @Override
    public boolean onLevelChange(int level) {
        // The base setLevel calls this hook; forwarding through setLevel stores the level on the
        // inner drawable too, and its result tells the caller whether the inner one changed and
        // needs redrawing.
        return wrappedDrawable != null ? wrappedDrawable.setLevel(level) :
                super.onLevelChange(level);
    }

    @Override
    public void setChangingConfigurations(int configs) {
        if (wrappedDrawable != null) {
            wrappedDrawable.setChangingConfigurations(configs);
        } else {
            super.setChangingConfigurations(configs);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void setColorFilter(int color, PorterDuff.Mode mode) {
        if (wrappedDrawable != null) {
            wrappedDrawable.setColorFilter(color, mode);
        } else {
            super.setColorFilter(color, mode);
        }
    }

    @Override
    public void setFilterBitmap(boolean filter) {
        // Unlike the colour-filter methods there is no fallback here, so with no inner drawable
        // the setting is dropped.
        if (wrappedDrawable != null) {
            wrappedDrawable.setFilterBitmap(filter);
        }
    }

    @Override
    public void setHotspot(final float x, final float y) {
        if (wrappedDrawable != null) {
            ComponentActivity.DrawableCompat.setHotspot(wrappedDrawable, x, y);
        }
    }

    @Override
    public void setHotspotBounds(final int left, final int top, final int right, final int bottom) {
        if (wrappedDrawable != null) {
            ComponentActivity.DrawableCompat.setHotspotBounds(wrappedDrawable, left, top, right, bottom);
        }
    }

    @Override
    public boolean setState(final int[] stateSet) {
        // getState and setState both go to the inner drawable when present, so reading state back
        // returns what was last set on it.
        return wrappedDrawable != null ? wrappedDrawable.setState(stateSet) :
                super.setState(stateSet);
    }
}
