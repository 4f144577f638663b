/*
 * Holds the state that the confirmation layout binds to: an observable DialogContent and three
 * click callbacks. The presenter sets content and replaces the callbacks, and ObservableField
 * notifies bound views when content is set.
 */
package com.talbetra.switchmateapp.ui.confirmation;

import android.databinding.ObservableField;

import com.cyvenix.core.mvpvm.ViewModel;
import com.cyvenix.core.util.Functions;
import com.talbetra.switchmateapp.R;

public class ConfirmationViewModel implements ViewModel {
    public ObservableField<ConfirmationViewModel.DialogContent> content = new ObservableField<>();

    /**
     * Each callback defaults to a no-op, so a click that comes before the presenter wires the
     * callbacks does nothing instead of throwing.
     */
    public Functions.Function0 onPositive = () -> {
    };
    public Functions.Function0 onClose = () -> {
    };
    public Functions.Function0 onNegative = () -> {
    };

    /**
     * The text for one dialog, exposed only through getters. Either text or textRes is the body,
     * and noTextRes tells which one.
     */
    public static class DialogContent {
        private String title;
        private String negative;
        private String positive;
        private String neutral;
        private String text;
        private int textRes;
        /**
         * When this is true, text is the body and textRes only holds R.string.empty.
         */
        private boolean noTextRes;

        public DialogContent(String title, String text, String positive, String negative, String neutral) {
            this.title = title;
            this.positive = positive;
            this.negative = negative;
            this.neutral = neutral;
            this.text = text;
            // R.string.empty keeps textRes a real resource id even when text is the body.
            this.textRes = R.string.empty;
            this.noTextRes = true;
        }

        /**
         * The text field stays null in this constructor.
         */
        public DialogContent(String title, int textRes, String positive, String negative, String neutral) {
            this.title = title;
            this.positive = positive;
            this.negative = negative;
            this.neutral = neutral;
            // -1 means no text resource was given
            this.textRes = textRes == -1 ? R.string.empty : textRes;
            // With -1, noTextRes is true while text is null, so neither text source has content.
            this.noTextRes = textRes == -1;
        }

        public String getTitle() {
            return title;
        }

        public String getNegative() {
            return negative;
        }

        public String getNeutral() {
            return neutral;
        }

        public String getPositive() {
            return positive;
        }

        public String getText() {
            return text;
        }

        public int getTextRes() {
            return textRes;
        }

        public boolean isNoTextRes() {
            return noTextRes;
        }
    }
}
