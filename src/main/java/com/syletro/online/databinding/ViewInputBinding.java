/*
 * Base data binding for the view_input layout. It holds an edit box, close and send images, an
 * input container, a divider, and error, count and rule texts. inflate creates the
 * ViewInputBindingImpl subclass.
 */
package com.syletro.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.syletro.online.R;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ViewInputBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatEditText editContent;

    @NonNull
    public final ImageView imageClose;

    @NonNull
    public final ImageView imageSend;

    @NonNull
    public final ConstraintLayout layoutInput;

    @NonNull
    public final TextView textCount;

    @NonNull
    public final TextView textError;

    @NonNull
    public final TextView textRule;

    @NonNull
    public final View viewSplit;

    public static final int layoutId = 0;

    /**
     * The field names differ from the layout ids, so only the argument order in inflate fixes
     * which id each field is bound to.
     */
    public ViewInputBinding(DataBindingComponent component, View itemView, ImageView imageClose, AppCompatEditText editContent, ImageView imageSend, ConstraintLayout layoutInput, View viewSplit, TextView textError, TextView textCount, TextView ruleTextView) {
        super((Object) component, itemView, 0);
        this.imageClose = imageClose;
        this.editContent = editContent;
        this.imageSend = imageSend;
        this.layoutInput = layoutInput;
        this.viewSplit = viewSplit;
        this.textError = textError;
        this.textCount = textCount;
        this.textRule = ruleTextView;
    }

    @NonNull
    public static ViewInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Unlike the item bindings, inflation here never attaches, so the returned root is always
        // the new layout. addView attaches it when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.view_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Mapping by position: imgCloselyRule goes to imageClose, edAskContent to editContent,
        // btnSend to imageSend, and lyInput to layoutInput. splitInput goes to viewSplit,
        // tvAskContentError to textError, tvAskContentCount to textCount, and tvRule to textRule.
        return new ViewInputBindingImpl(null, root, root.findViewById(R.id.imgCloselyRule), root.findViewById(R.id.edAskContent),
                root.findViewById(R.id.btnSend), root.findViewById(R.id.lyInput), root.findViewById(R.id.splitInput),
                root.findViewById(R.id.tvAskContentError), root.findViewById(R.id.tvAskContentCount), root.findViewById(R.id.tvRule));
    }
}
