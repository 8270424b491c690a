/*
 * Static view helpers. They build filter chips from FilterUnit lists and put clickable, colored or
 * drawable spans into TextViews. They also hide views and the keyboard, set margins in dp, and
 * attach a debounced click listener. Each span helper builds a SpannableString and sets this
 * package's span classes over the given ranges. Where spans are clickable, it installs
 * LinkMovementMethod so taps reach them.
 */
package app.ui.util;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import app.event.filter.DebouncedClickListener;
import app.event.filter.DrawableImageSpan;
import app.event.filter.FilterUnit;

import java.util.List;
import java.util.regex.Matcher;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class ViewHelper {

    /**
     * Each chip is inflated without attaching and given its text, a unique id and a
     * ChipCheckListener. It is then passed to onCreated, and only after that added to the group.
     * The listener is set before onCreated, so a setChecked call inside onCreated already fires
     * onSelected.
     */
    public static final void addChips(ChipGroup chipGroup, List<FilterUnit> list, int layoutRes, Function2<? super FilterUnit, ? super Chip, ?> onSelected, Function2<? super FilterUnit, ? super Chip, ?> onUnselected, Function2<? super FilterUnit, ? super Chip, ?> onCreated) {
        LayoutInflater inflater = LayoutInflater.from(chipGroup.getContext());
        for (FilterUnit filterUnit : list) {
            Chip chip = (Chip) inflater.inflate(layoutRes, chipGroup, false);
            chip.setText(filterUnit.getName());
            chip.setId(ViewCompat.generateViewId());
            chip.setOnCheckedChangeListener(new ChipCheckListener(onSelected, filterUnit, chip, chipGroup, onUnselected));
            onCreated.invoke(filterUnit, chip);
            chipGroup.addView(chip);
        }
    }

    public static final String getTextValue(EditText editText) {
        return editText.getText().toString();
    }

    public static final void hide(View view) {
        // 8 is View.GONE, so the view also gives up its layout space.
        view.setVisibility(8);
    }

    /**
     * Any Exception from the service lookup or the hide call is caught and dropped. On success,
     * focus is also cleared from the field.
     */
    public static final void hideKeyboard(AppCompatEditText appCompatEditText) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) appCompatEditText.getContext().getSystemService("input_method");
            inputMethodManager.hideSoftInputFromWindow(appCompatEditText.getWindowToken(), 0);
            appCompatEditText.clearFocus();
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * Each WEB_URL match gets its own CallbackUrlSpan carrying the matched substring, so the
     * callback receives the exact link text that was tapped. The whole string is passed as the
     * base URLSpan URL.
     */
    public static final void linkifyUrls(TextView textView, String str, Function1 function1) {
        SpannableString spannableString = new SpannableString(str);
        Matcher matcher = Patterns.WEB_URL.matcher(spannableString);
        while (matcher.find()) {
            String substring = spannableString.toString().substring(matcher.start(), matcher.end());
            spannableString.setSpan(new CallbackUrlSpan(str, function1, substring), matcher.start(), matcher.end(), 33);
        }
        textView.setText(spannableString);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * start and end must lie within str; the span is set with flag 33, SPAN_EXCLUSIVE_EXCLUSIVE.
     */
    public static final void setClickableSpan(TextView textView, String str, int start, int end, boolean underline, Function0<?> onClick) {
        SpannableString spannableString = new SpannableString(str);
        spannableString.setSpan(new UnderlineClickableSpan(underline, textView, onClick), start, end, 33);
        textView.setText(spannableString);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static final void setDebouncedClickListener(View view, Function1<? super View, ?> onClick) {
        // onClick is adapted by method reference into a DebouncedClickListener built with 500L.
        view.setOnClickListener(new DebouncedClickListener(onClick::invoke, 500L));
    }

    /**
     * Puts a DrawableImageSpan over the first occurrence of str in the view's current text. The
     * builder copies that text with its existing spans. The method returns with no change when the
     * drawable cannot be loaded or str is not found.
     */
    public static final void setDrawableSpan(TextView textView, String str, int drawableRes, int width, int height) {
        SpannableStringBuilder builder = new SpannableStringBuilder(textView.getText());
        Drawable drawable = ContextCompat.getDrawable(textView.getContext(), drawableRes);
        if (drawable == null) {
            return;
        }
        drawable.mutate();
        // width and height become the drawable's pixel bounds, which set the drawn size inside the
        // text.
        drawable.setBounds(0, 0, width, height);
        int y = textView.getText().toString().indexOf(str);
        if (y < 0) {
            return;
        }
        // Flag 17 is SPAN_INCLUSIVE_EXCLUSIVE, and the span covers exactly the characters of str.
        builder.setSpan(new DrawableImageSpan(drawable), y, str.length() + y, 17);
        textView.setText(builder, TextView.BufferType.SPANNABLE);
    }

    public static final void setMargins(View view, int left, int top, int right, int bottom) {
        // Margins are given in dp and converted by dp(). Views whose layout params hold no margins
        // are left unchanged.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(dp(view, left), dp(view, top), dp(view, right), dp(view, bottom));
            view.requestLayout();
        }
    }

    private static int dp(View view, int dp) {
        // Rounds to the nearest pixel, unlike ContextUtils.dpToPx, which truncates: 3 dp at
        // density 2.625 is 7.875, so this returns 8 where dpToPx returns 7.
        return Math.round(dp * view.getResources().getDisplayMetrics().density);
    }

    public static final void setTextColorRes(TextView textView, int colorRes) {
        textView.setTextColor(ContextCompat.getColor(textView.getContext(), colorRes));
    }

    /**
     * The two ranges must lie within str. Each range gets its own ActionClickableSpan, so tapping
     * either range runs only its action.
     */
    public static final void setTwoClickableSpans(TextView textView, String str, int firstStart, int firstEnd, int secondStart, int secondEnd, Function0<?> firstAction, Function0<?> secondAction) {
        SpannableString spannableString = new SpannableString(str);
        ActionClickableSpan firstSpan = new ActionClickableSpan(textView, firstAction, 0);
        ActionClickableSpan secondSpan = new ActionClickableSpan(textView, secondAction, 1);
        spannableString.setSpan(firstSpan, firstStart, firstEnd, 33);
        spannableString.setSpan(secondSpan, secondStart, secondEnd, 33);
        textView.setText(spannableString);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static final void setTwoColorText(TextView textView, String first, String second, int firstColor, int secondColor) {
        String combined = first + second;
        ForegroundColorSpan firstSpan = new ForegroundColorSpan(ContextCompat.getColor(textView.getContext(), firstColor));
        ForegroundColorSpan secondSpan = new ForegroundColorSpan(ContextCompat.getColor(textView.getContext(), secondColor));
        // The split point equals first.length(). Example: first "Total: " (7 chars) and second "5"
        // give firstColor on 0..7 and secondColor on 7..8.
        int length = combined.length() - second.length();
        SpannableString spannableString = new SpannableString(combined);
        spannableString.setSpan(firstSpan, 0, length, 33);
        spannableString.setSpan(secondSpan, length, combined.length(), 33);
        textView.setText(spannableString);
    }

    public static final View inflateView(ViewGroup viewGroup, int layoutRes) {
        // The parent supplies the layout params, but attachToRoot is false, so the caller must add
        // the view itself.
        return LayoutInflater.from(viewGroup.getContext()).inflate(layoutRes, viewGroup, false);
    }

    public static void setVisibleOrInvisible(View view, boolean visible) {
        // 0 is VISIBLE and 4 is INVISIBLE. A hidden view keeps its layout space, unlike hide,
        // which uses GONE.
        view.setVisibility(visible ? 0 : 4);
    }
}
