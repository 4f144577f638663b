/*
 * Static helpers that push values and callbacks into Android views: icons and tints, cursor and
 * keyboard focus, a TimePicker, an animated show or hide, touch and editor listeners, and a
 * spinner of Version items. The spinner helpers share one convention: setVersions installs an
 * ArrayAdapter<Version>, and selectVersion and setOnItemSelectedCallback cast the spinner's
 * adapter back to that type, so setVersions must run first. Tinting branches on API level 23,
 * using color filters below it and DrawableCompat from it on.
 */
package com.talbetra.switchmateapp.helpers;

import android.support.v4.graphics.drawable.DrawableCompat;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;

import com.cyvenix.core.util.Functions;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.model.Time;
import com.talbetra.switchmateapp.model.version.Version;

import java.util.List;

public class ViewBindings {

    public static void setImageResourceIfSet(ImageView imageView, int resource) {
        // A resource id of 0 keeps the current image instead of clearing it.
        if (resource != 0) {
            imageView.setImageResource(resource);
        }
    }

    public static void tintImage(ImageView imageView, int tint) {
        if(imageView.getDrawable() == null) {
            return;
        }

        // mutate() gives the view's drawable its own state, so the tint is not shared with other
        // users of the same resource. Below 23 a SRC_ATOP filter is applied and the drawable set
        // again; from 23 on it is tinted in place.
        if(Build.VERSION.SDK_INT < 23) {
            Drawable drawable = imageView.getDrawable();
            drawable = drawable.mutate();
            drawable.setColorFilter(tint, PorterDuff.Mode.SRC_ATOP);
            imageView.setImageDrawable(drawable);
        } else {
            DrawableCompat.setTint(imageView.getDrawable().mutate(), tint);
        }
    }

    public static void setCursorToEnd(EditText editText, boolean enabled) {
        if (enabled) {
            // Places the cursor after the last character, e.g. at index 5 for "hello".
            editText.setSelection(editText.getText().length());
        }
    }

    public static void setImageDrawableIfNonNull(ImageView imageView, Drawable drawable) {
        if (drawable != null) {
            imageView.setImageDrawable(drawable);
        }
    }

    public static void setOnCheckedCallback(CompoundButton compoundButton, final Functions.Function1<Boolean> callback) {
        // Replaces any earlier listener and passes only the new checked state.
        compoundButton.setOnCheckedChangeListener((buttonView, isChecked) -> callback.invoke(isChecked));
    }

    public static void setOnTimeChangedCallback(TimePicker view, final Functions.Function1<Time> callback) {
        view.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {

            // Both start at -1, so the first event always passes the check below.
            int lastHour = -1;
            int lastMinute = -1;

            @Override
            public void onTimeChanged(TimePicker picker, int hour, int minute) {
                // Hour and minute changing together is rejected by restoring the previous hour
                if(lastHour != hour && lastMinute != minute && lastHour != -1 && lastMinute != -1) {
                    // This event is rejected and the callback is not invoked. With a last value of
                    // 10:30 and an event for 11:31, the hour goes back to 10 while the minute
                    // stays at 31.
                    view.setCurrentHour(lastHour);
                    return;
                }

                // Only accepted events update the stored pair, so later checks compare against the
                // last value sent to the callback.
                lastHour = hour;
                lastMinute = minute;

                callback.invoke(new Time(hour, minute));
            }
        });
    }

    public static void setTime(TimePicker view, Time time) {
        view.setCurrentHour(time.getHour());
        view.setCurrentMinute(time.getMinute());
        // The 12- or 24-hour mode follows the device setting and is reapplied on every call.
        view.setIs24HourView(android.text.format.DateFormat.is24HourFormat(view.getContext()));
    }

    public static void focusAndShowKeyboard(EditText editText, boolean show) {
        if(show) {
            editText.requestFocus();
            // Posting defers showSoftInput until the view's queued work runs, after the focus
            // request.
            editText.post(() -> {
                InputMethodManager imm = (InputMethodManager)editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            });
        }
    }

    public static void animateVisibility(final View view, final int toVisibility, float toHeight) {
        // The old listener is detached before cancelling, so its onAnimationEnd cannot set GONE
        // after a newer request to show.
        if (view.getAnimation() != null && !view.getAnimation().hasEnded()) {
            view.getAnimation().setAnimationListener(null);
            view.getAnimation().cancel();
        }
        float currentHeight = view.getHeight();
        // The target is 0 for GONE and toHeight for any other value, including INVISIBLE. For
        // example, GONE on a 200px view animates from 200 to 0 over 300 ms.
        float newVisibility = (toVisibility == View.GONE)?0.0f:toHeight;
        final Animation heightAnimation = new HeightAnimation(view, currentHeight, newVisibility);
        heightAnimation.setInterpolator(new AccelerateInterpolator());
        heightAnimation.setDuration(300);

        view.setAnimation(heightAnimation);
        view.startAnimation(heightAnimation);
        // VISIBLE is applied at the start so the growing height shows, and GONE only at the end so
        // the shrink plays out. INVISIBLE is never applied here.
        view.getAnimation().setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (toVisibility == View.VISIBLE) {
                    view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (toVisibility == View.GONE) {
                    view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
    }

    public static void applyRecyclerCallback(RecyclerView recyclerView, android.support.v7.widget.helper.ItemTouchHelper callback) {
        // A null helper leaves the RecyclerView unchanged.
        if(callback != null) {
            callback.attachToRecyclerView(recyclerView);
        }
    }

    public static void setSeekBarColor(SeekBar seekBar, int color) {
        // SRC_IN recolors the track and thumb to a flat color; unlike tintImage, neither drawable
        // is mutated first.
        seekBar.getProgressDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        seekBar.getThumb().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public static void setBackgroundTint(View view, int color) {
        if(view.getBackground() == null) {
            return;
        }

        if(Build.VERSION.SDK_INT < 23) {
            // Below 23, only AppCompatEditText backgrounds are mutated before filtering; others
            // are filtered in place and set back. From 23 on, the background is tinted without
            // mutate().
            if(view instanceof AppCompatEditText) {
                view.getBackground().mutate().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            } else {
                Drawable d = view.getBackground();
                d.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                view.setBackground(d);
            }
        } else {
            DrawableCompat.setTint(view.getBackground(), color);
        }
    }

    public static void setOnTouchCallback(View view, Functions.Function1 callback) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                callback.invoke(motionEvent);
                // Returning false leaves the event unconsumed, so the view's own touch handling
                // still runs after the callback.
                return false;
            }
        });
    }

    public static void setBold(TextView textView, boolean isSelected) {
        // A null typeface keeps the default family and changes only the style.
        textView.setTypeface(null, isSelected ? Typeface.BOLD : Typeface.NORMAL);
    }

    public static void setOnImeDoneAction(EditText text, Functions.Function0 callback) {
        text.setOnEditorActionListener((v, actionId, event) -> {
            // Only IME_ACTION_DONE is consumed; other actions return false so default handling
            // still applies.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                callback.invoke();
                return true;
            }
            return false;
        });
    }

    public static void clearFocusAndHideKeyboard(EditText editText, boolean clear) {
        if(clear) {
            editText.clearFocus();
            // As in focusAndShowKeyboard, the call is posted. HIDE_NOT_ALWAYS leaves a keyboard
            // that was shown with SHOW_FORCED.
            editText.post(() -> {
                InputMethodManager imm = (InputMethodManager)editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            });

        }
    }

    public static void setOnItemSelectedCallback(AppCompatSpinner spinner, Functions.Function1 callback) {
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the adapter installed by setVersions; onNothingSelected does
                // nothing, so the callback never gets a null item.
                callback.invoke(((ArrayAdapter<Version>)spinner.getAdapter()).getItem(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    public static void selectVersion(AppCompatSpinner spinner, Version version) {
        if(version != null) {
            ArrayAdapter<Version> adapter = (ArrayAdapter<Version>) spinner.getAdapter();

            // getPosition returns -1 when the version is absent; only positions of 0 or above change
            // the selection.
            int position = adapter.getPosition(version);
            if (position >= 0) {
                spinner.setSelection(position);
            }
        }
    }

    public static void setVersions(AppCompatSpinner spinner, List<Version> versions) {
        // Each call installs a new adapter, so an earlier selection is lost and selectVersion
        // should follow. By ArrayAdapter default, item_spinner shows each Version through
        // toString.
        ArrayAdapter<Version> adapter = new ArrayAdapter<>(spinner.getContext(), R.layout.item_spinner);
        adapter.addAll(versions);
        spinner.setAdapter(adapter);
    }

}
