/*
 * Reacts to four view-model streams of the ask tab, selected by the type fixed at construction,
 * and writes each result into the fragment's binding. Type 0 takes a Resource holding the question
 * list and switches between the empty view and the filled RecyclerView. Type 1 takes a string,
 * shows it in titleText, and drives the character counter and the send button. Type 2 takes the
 * Resource of a send attempt and sets the send button's tint and listener to match it. Any other
 * type takes a Boolean that starts or stops auto refresh. Types 1 and 2 give the send button
 * AskClickListener instances, and those lead back to sendQuestion.
 */
package com.syletro.online.ask;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.syletro.android.accupass.ClickDispatcher;
import com.syletro.common.R;
import com.syletro.core.model.QuestionAggregatorViewMode;
import com.syletro.core.model.Resource;
import com.syletro.online.databinding.ViewInteractionAskTabBinding;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.ui.util.ViewHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AskStateObserver implements Function1 {
    public final int type;
    public final AskFragment fragment;

    public AskStateObserver(AskFragment askFragment, int type) {
        this.type = type;
        this.fragment = askFragment;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.type) {
            case 0:
                // Question list: show the empty view or fill the adapter
                Resource resource = (Resource) p1;
                AskFragment askFragment = this.fragment;
                // An Error and an empty list both show child 0 of the switcher. A Loading
                // resource, or a Success whose list is null, leaves the current child as it is.
                if (resource instanceof Resource.Error) {
                    ((ViewInteractionAskTabBinding) askFragment.getBinding()).switcher.setDisplayedChild(0);
                } else if (resource instanceof Resource.Success) {
                    List<QuestionAggregatorViewMode> list = (List) ((Resource.Success) resource).getData();
                    if (list != null) {
                        if (list.isEmpty()) {
                            ((ViewInteractionAskTabBinding) askFragment.getBinding()).switcher.setDisplayedChild(0);
                        } else {
                            ((ViewInteractionAskTabBinding) askFragment.getBinding()).switcher.setDisplayedChild(1);
                            AskAdapter askAdapter = (AskAdapter) ((ViewInteractionAskTabBinding) askFragment.getBinding()).recyclerView.getAdapter();
                            // setItems needs an ArrayList, so the Success data must be that
                            // concrete class, or this cast throws a ClassCastException.
                            ArrayList<QuestionAggregatorViewMode> items = (ArrayList<QuestionAggregatorViewMode>) list;
                            askFragment.getViewModel();
                            boolean hasTempData = false;
                            // The loop stops at the first temp item. For a list of real, temp,
                            // real, it breaks on the second element and hasTempData is true. With
                            // no temp item at all, it stays false.
                            if (!list.isEmpty()) {
                                Iterator<QuestionAggregatorViewMode> iterator = list.iterator();
                                while (true) {
                                    if (!iterator.hasNext()) {
                                        break;
                                    }
                                    if (iterator.next().isTempData()) {
                                        hasTempData = true;
                                        break;
                                    }
                                }
                            }
                            // Both the items and the zero-based flag are set before
                            // notifyDataSetChanged, so the full rebind sees both.
                            askAdapter.setItems(items);
                            askAdapter.setZeroBased(hasTempData);
                            askAdapter.notifyDataSetChanged();
                        }
                    }
                }
                return Unit.INSTANCE;
            case 1:
                // Input text: update the counter and enable sending only for 1..200 characters
                String str = (String) p1;
                // The counter uses String.length(), which counts UTF-16 chars. Typing 12
                // characters shows "12/200", and 201 characters shows "201/200".
                AskFragment askFragment2 = this.fragment;
                ((ViewInteractionAskTabBinding) askFragment2.getBinding()).timeText.setText(str.length() + "/200");
                ((ViewInteractionAskTabBinding) askFragment2.getBinding()).titleText.setText(str);
                // Only a length from 1 to 200 arms the send button with AskClickListener type 1.
                // Both bounds are inclusive, so exactly 200 characters can still be sent.
                if (str.length() > 0 && str.length() <= 200) {
                    ((ViewInteractionAskTabBinding) askFragment2.getBinding()).image.setColorFilter(Color.parseColor("#00AAF5"), PorterDuff.Mode.SRC_IN);
                    ((ViewInteractionAskTabBinding) askFragment2.getBinding()).image.setOnClickListener(new AskClickListener(askFragment2, 1));
                    ((ViewInteractionAskTabBinding) askFragment2.getBinding()).timeText.setTextColor(Color.parseColor("#3b3f45"));
                    ((ViewInteractionAskTabBinding) askFragment2.getBinding()).nameText.setVisibility(8);
                } else {
                    // Above 200, the counter switches to a different colour and nameText is shown.
                    // At 0, both go back to the values used for valid input. In either case the
                    // button takes the inactive tint, and ClickDispatcher(2) replaces the
                    // AskClickListener.
                    if (str.length() > 200) {
                        ((ViewInteractionAskTabBinding) askFragment2.getBinding()).timeText.setTextColor(Color.parseColor("#ff6243"));
                        ViewHelper.setVisibleOrInvisible(((ViewInteractionAskTabBinding) askFragment2.getBinding()).nameText, true);
                    } else if (str.length() == 0) {
                        ((ViewInteractionAskTabBinding) askFragment2.getBinding()).timeText.setTextColor(Color.parseColor("#3b3f45"));
                        ((ViewInteractionAskTabBinding) askFragment2.getBinding()).nameText.setVisibility(8);
                    }
                    ((ViewInteractionAskTabBinding) askFragment2.getBinding()).image.setColorFilter(Color.parseColor("#b5bac1"), PorterDuff.Mode.SRC_IN);
                    ((ViewInteractionAskTabBinding) askFragment2.getBinding()).image.setOnClickListener(new ClickDispatcher(2));
                }
                return Unit.INSTANCE;
            case 2:
                // Send result: re-enable the button on error, clear the input on success
                Resource resource2 = (Resource) p1;
                AskFragment askFragment3 = this.fragment;
                // An error restores the active tint and a type 2 listener, so the user can tap to
                // send again. Loading takes the inactive tint and swaps in ClickDispatcher(2), so
                // a tap during the request does not reach AskClickListener.
                if (resource2 instanceof Resource.Error) {
                    ((ViewInteractionAskTabBinding) askFragment3.getBinding()).image.setColorFilter(Color.parseColor("#00AAF5"), PorterDuff.Mode.SRC_IN);
                    ((ViewInteractionAskTabBinding) askFragment3.getBinding()).image.setOnClickListener(new AskClickListener(askFragment3, 2));
                } else if (resource2 instanceof Resource.Loading) {
                    ((ViewInteractionAskTabBinding) askFragment3.getBinding()).image.setColorFilter(ContextCompat.getColor(askFragment3.requireActivity(), R.color.blue_gray5), PorterDuff.Mode.SRC_IN);
                    ((ViewInteractionAskTabBinding) askFragment3.getBinding()).image.setOnClickListener(new ClickDispatcher(2));
                } else if (resource2 instanceof Resource.Success) {
                    // On success, a short toast is shown and titleText is emptied. The button goes
                    // back to the inactive tint and listener.
                    Toast.makeText(askFragment3.requireActivity(), "傳送成功", 0).show();
                    ((ViewInteractionAskTabBinding) askFragment3.getBinding()).titleText.setText("");
                    ((ViewInteractionAskTabBinding) askFragment3.getBinding()).image.setColorFilter(ContextCompat.getColor(askFragment3.requireActivity(), R.color.blue_gray5), PorterDuff.Mode.SRC_IN);
                    ((ViewInteractionAskTabBinding) askFragment3.getBinding()).image.setOnClickListener(new ClickDispatcher(2));
                }
                return Unit.INSTANCE;
            default:
                // A null value changes nothing. true calls startAutoRefresh. false only clears
                // what getCompositeDisposable holds and starts nothing.
                Boolean bool = (Boolean) p1;
                if (bool != null) {
                    boolean booleanValue = bool.booleanValue();
                    AskFragment askFragment4 = this.fragment;
                    if (booleanValue) {
                        askFragment4.getViewModel().startAutoRefresh();
                    } else {
                        askFragment4.getViewModel().getCompositeDisposable().clear();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
