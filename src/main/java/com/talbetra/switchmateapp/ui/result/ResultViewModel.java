/*
 * Holds the result dialog's display arguments in an observable field, plus two click callbacks
 * that stay no-ops until ResultPresenter replaces them.
 */
package com.talbetra.switchmateapp.ui.result;

import com.cyvenix.core.mvpvm.ViewModel;
import com.cyvenix.core.util.Functions;

public class ResultViewModel implements ViewModel {

  /**
   * Holds null until ResultPresenter.setIntentExtras sets it, so anything reading it must handle
   * the empty case.
   */
  public android.databinding.ObservableField<ResultArgs> args = new android.databinding.ObservableField<>();
  public Functions.Function0 onPositive = () -> {
  };
  public Functions.Function0 onNegative = () -> {
  };

  /**
   * Immutable once built, since its fields are private with getters only; title and text are ints
   * read with getInt, and the other three are strings.
   */
  public static class ResultArgs {
    private int title;
    private int text;
    private String result;
    private String positive;
    private String negative;

    public ResultArgs(int title, int text, String result, String positive, String negative) {
      this.title = title;
      this.text = text;
      this.result = result;
      this.positive = positive;
      this.negative = negative;
    }

    public String getNegative() {
      return negative;
    }

    public String getPositive() {
      return positive;
    }

    public String getResult() {
      return result;
    }

    public int getText() {
      return text;
    }

    public int getTitle() {
      return title;
    }
  }
}
