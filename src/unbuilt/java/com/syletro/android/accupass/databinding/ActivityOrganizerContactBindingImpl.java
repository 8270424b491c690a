/*
 * Connects the organizer contact form's four text fields (name, email, phone, question) to
 * OrganizerContactViewModel LiveData in both directions, and colors each field's border and shows
 * its "must" label from four Boolean validity LiveData. Changes come in as bits in mDirtyFlags:
 * setViewModel sets 0x100, each observed LiveData sets one bit through onFieldChange, and
 * invalidateAll sets 0x200. After a rebind request, executeBindings copies and clears those bits
 * under the lock, re-reads only the affected LiveData, re-registers their observers and writes
 * values to the views. User typing flows back through four InverseBindingListeners that copy
 * EditText text into the matching LiveData; their text watchers are attached only on the initial
 * pass.
 */
package com.syletro.android.accupass.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.syletro.android.accupass.R;

public class ActivityOrganizerContactBindingImpl extends ActivityOrganizerContactBinding {

    /**
     * No included layouts, so nothing is registered here for nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id to its index in the array that mapBindings fills; indices 13
        // to 18 are views that have ids but no expressions, and the constructor casts exactly
        // those slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutToolbar, 13);
        sViewsWithIds.put(2131361968, 14);
        sViewsWithIds.put(2131363075, 15);
        sViewsWithIds.put(2131362905, 16);
        sViewsWithIds.put(2131361979, 17);
        sViewsWithIds.put(2131362752, 18);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * mboundView1, 4, 7 and 10 frame the name, email, phone and question fields; executeBindings
     * sets their border color from nameIsOK, emailIsOK, phoneIsOK and contentIsOK respectively.
     */
    @NonNull
    private final com.syletro.android.accupass.widget.RoundConstraintLayout mboundView1;
    @NonNull
    private final com.syletro.android.accupass.widget.RoundConstraintLayout mboundView10;
    @NonNull
    private final com.syletro.android.accupass.widget.RoundConstraintLayout mboundView4;
    @NonNull
    private final com.syletro.android.accupass.widget.RoundConstraintLayout mboundView7;
    // Inverse Binding Event Handlers
    private InverseBindingListener edEmailandroidTextAttrChanged = new InverseBindingListener() {
        // Runs from the text watcher installed in executeBindings each time edEmail's text changes
        // and copies the text into viewModel.email. If the view model or its email LiveData is
        // null, the edit is dropped. Setting the value fires the email observer, which sets bit
        // 0x2 and leads to setText writing the same string back; TextViewBindingAdapter.setText
        // returns early when the text is unchanged, so this does not loop.
        @Override
        public void onChange() {
            // Inverse of viewModel.email.getValue()
            //         is viewModel.email.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edEmail);
            // localize variables for thread safety
            // viewModel
            com.syletro.android.accupass.page.org.OrganizerContactViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.email
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEmail = null;
            // viewModel.email != null
            boolean viewModelEmailJavaLangObjectNull = false;

            // mViewModel is read once into a local so a concurrent setViewModel cannot swap it
            // between the null check and the write.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelEmail = viewModel.getEmail();

                viewModelEmailJavaLangObjectNull = (viewModelEmail) != (null);
                if (viewModelEmailJavaLangObjectNull) {

                    viewModelEmail.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener edNameandroidTextAttrChanged = new InverseBindingListener() {
        // Same round trip as the email listener, but from edName into viewModel.name; null model
        // or null LiveData drops the edit.
        @Override
        public void onChange() {
            // Inverse of viewModel.name.getValue()
            //         is viewModel.name.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edName);
            // localize variables for thread safety
            // viewModel
            com.syletro.android.accupass.page.org.OrganizerContactViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.name
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelName = null;
            // viewModel.name != null
            boolean viewModelNameJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelName = viewModel.getName();

                viewModelNameJavaLangObjectNull = (viewModelName) != (null);
                if (viewModelNameJavaLangObjectNull) {

                    viewModelName.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener edQuestionandroidTextAttrChanged = new InverseBindingListener() {
        // The question field writes into viewModel.content, not a field named after "question"; a
        // null model or null LiveData drops the edit.
        @Override
        public void onChange() {
            // Inverse of viewModel.content.getValue()
            //         is viewModel.content.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edQuestion);
            // localize variables for thread safety
            // viewModel
            com.syletro.android.accupass.page.org.OrganizerContactViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.content != null
            boolean viewModelContentJavaLangObjectNull = false;
            // viewModel.content
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelContent = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelContent = viewModel.getContent();

                viewModelContentJavaLangObjectNull = (viewModelContent) != (null);
                if (viewModelContentJavaLangObjectNull) {

                    viewModelContent.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener edTelandroidTextAttrChanged = new InverseBindingListener() {
        // edTel writes into viewModel.phone; a null model or null LiveData drops the edit.
        @Override
        public void onChange() {
            // Inverse of viewModel.phone.getValue()
            //         is viewModel.phone.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edTel);
            // localize variables for thread safety
            // viewModel
            com.syletro.android.accupass.page.org.OrganizerContactViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.phone != null
            boolean viewModelPhoneJavaLangObjectNull = false;
            // viewModel.phone
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhone = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelPhone = viewModel.getPhone();

                viewModelPhoneJavaLangObjectNull = (viewModelPhone) != (null);
                if (viewModelPhoneJavaLangObjectNull) {

                    viewModelPhone.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * mapBindings walks the root view tree into a 19-slot array: indices 0 to 12 are views tagged
     * for expressions, and 13 to 18 come from sViewsWithIds.
     */
    public ActivityOrganizerContactBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityOrganizerContactBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observable slots, matching localFieldId 0 to 7 in onFieldChange
        // and the ids passed to updateLiveDataRegistration.
        super(bindingComponent, root, 8
            , (android.widget.ImageView) bindings[14]
            , (com.syletro.android.accupass.widget.RoundConstraintLayout) bindings[17]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.ProgressBar) bindings[18]
            , (android.widget.ViewSwitcher) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            );
        // mapBindings found these views through their binding tags; clearing the tags keeps those
        // markers from staying on the views.
        this.edEmail.setTag(null);
        this.edName.setTag(null);
        this.edQuestion.setTag(null);
        this.edTel.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.syletro.android.accupass.widget.RoundConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (com.syletro.android.accupass.widget.RoundConstraintLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView4 = (com.syletro.android.accupass.widget.RoundConstraintLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (com.syletro.android.accupass.widget.RoundConstraintLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.tvEmailMust.setTag(null);
        this.tvNameMust.setTag(null);
        this.tvQuestionMust.setTag(null);
        this.tvTelMust.setTag(null);
        // setRootTag links this binding to the root view. invalidateAll then replaces the all-ones
        // initial mDirtyFlags with 0x200 and schedules the first executeBindings.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so earlier bits are dropped. 0x200 alone still
                // refreshes everything, because every section mask in executeBindings includes it,
                // for example 0x301 or 0x3ff.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit awaits executeBindings; this layout has no child bindings whose
            // pending state would also need checking.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable this layout accepts, and the same id is sent by
        // notifyPropertyChanged in setViewModel; any other id returns false so the caller knows it
        // was not applied.
        if (1 == variableId) {
            setViewModel((com.syletro.android.accupass.page.org.OrganizerContactViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.syletro.android.accupass.page.org.OrganizerContactViewModel ViewModel) {
        // The field is assigned before bit 0x100 is set, so the next executeBindings reads the new
        // model. 0x100 is part of all eight LiveData masks (0x301 to 0x380), so every LiveData is
        // re-fetched and re-registered, which moves the observers off the old model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, and slot n sets dirty bit
        // 1<<n; for example slot 5 (phoneIsOK) sets 0x20. Returning true makes the base class
        // request a rebind; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNameIsOK((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelEmail((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelPhone((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelEmailIsOK((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelContentIsOK((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelPhoneIsOK((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelContent((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNameIsOK(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelNameIsOK, int fieldId) {
        // A LiveData change arrives with fieldId 0; any other fieldId leaves the flags alone and
        // returns false. The other seven handlers follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmail(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhone(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmailIsOK(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEmailIsOK, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContentIsOK(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelContentIsOK, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhoneIsOK(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelPhoneIsOK, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContent(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so a change that arrives while this
        // method runs sets a fresh bit and gets another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field variables
        com.syletro.android.accupass.page.org.OrganizerContactViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelNameIsOKGetValue = null;
        boolean viewModelNameIsOKJavaLangObjectNull = false;
        java.lang.String viewModelEmailGetValue = null;
        java.lang.String viewModelPhoneGetValue = null;
        java.lang.Boolean viewModelEmailIsOKGetValue = null;
        boolean viewModelEmailIsOKJavaLangObjectNull = false;
        java.lang.Boolean viewModelContentIsOKGetValue = null;
        boolean viewModelContentIsOKJavaLangObjectNull = false;
        java.lang.Boolean viewModelPhoneIsOKGetValue = null;
        boolean viewModelPhoneIsOKJavaLangObjectNull = false;
        java.lang.String viewModelContentGetValue = null;
        java.lang.String viewModelNameGetValue = null;
        int viewModelNameIsOKViewGONEViewVISIBLE = 0;
        int viewModelNameIsOKComSyletroAndroidAccupassColorWarmGreyComSyletroAndroidAccupassColorPaleRed = 0;
        int viewModelEmailIsOKComSyletroAndroidAccupassColorWarmGreyComSyletroAndroidAccupassColorPaleRed = 0;
        int viewModelPhoneIsOKViewGONEViewVISIBLE = 0;
        int viewModelPhoneIsOKComSyletroAndroidAccupassColorWarmGreyComSyletroAndroidAccupassColorPaleRed = 0;
        int viewModelContentIsOKViewGONEViewVISIBLE = 0;
        int viewModelContentIsOKComSyletroAndroidAccupassColorWarmGreyComSyletroAndroidAccupassColorPaleRed = 0;
        boolean viewModelEmailIsOKValue = false;
        int viewModelEmailIsOKViewGONEViewVISIBLE = 0;

        // 0x3ff covers bits 0 to 9, which is every LiveData, the view model and the initial pass;
        // if none is set, no LiveData is read.
        if ((dirtyFlags & 0x3ffL) != 0) {

            // 0x301 is nameIsOK's bit 0x1 plus the view model bit 0x100 and the initial bit 0x200.
            // The same pattern gives 0x302 for email, 0x304 for phone and so on.
            if ((dirtyFlags & 0x301L) != 0) {
                // viewModel.nameIsOK
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelNameIsOK = null;
                if (viewModel != null) {
                    viewModelNameIsOK = viewModel.getNameIsOK();
                }
                // This swaps the observer in slot 0 to the current LiveData; a null value leaves
                // the slot with nothing to observe.
                updateLiveDataRegistration(0, viewModelNameIsOK);

                if (viewModelNameIsOK != null) {
                    // read viewModel.nameIsOK.getValue()
                    viewModelNameIsOKGetValue = viewModelNameIsOK.getValue();
                }

                // read viewModel.nameIsOK.getValue() == null
                viewModelNameIsOKJavaLangObjectNull = (viewModelNameIsOKGetValue) == (null);
                if (viewModelNameIsOKJavaLangObjectNull) {
                        // Bits from 0x400 upward are set only in the local copy to record which
                        // side of a condition was taken, and they are never written back to
                        // mDirtyFlags. Of these, only 0x40000000 is read again, when the email
                        // label's visibility is decided.
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            // Plain text LiveData need only their value read; unlike the validity fields, they set
            // no branch bits.
            if ((dirtyFlags & 0x302L) != 0) {
                // viewModel.email
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEmail = null;
                if (viewModel != null) {
                    viewModelEmail = viewModel.getEmail();
                }
                updateLiveDataRegistration(1, viewModelEmail);

                if (viewModelEmail != null) {
                    // read viewModel.email.getValue()
                    viewModelEmailGetValue = viewModelEmail.getValue();
                }
            }
            if ((dirtyFlags & 0x304L) != 0) {
                // viewModel.phone
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhone = null;
                if (viewModel != null) {
                    viewModelPhone = viewModel.getPhone();
                }
                updateLiveDataRegistration(2, viewModelPhone);

                if (viewModelPhone != null) {
                    // read viewModel.phone.getValue()
                    viewModelPhoneGetValue = viewModelPhone.getValue();
                }
            }
            if ((dirtyFlags & 0x308L) != 0) {
                // viewModel.emailIsOK
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelEmailIsOK = null;
                if (viewModel != null) {
                    viewModelEmailIsOK = viewModel.getEmailIsOK();
                }
                updateLiveDataRegistration(3, viewModelEmailIsOK);

                if (viewModelEmailIsOK != null) {
                    // read viewModel.emailIsOK.getValue()
                    viewModelEmailIsOKGetValue = viewModelEmailIsOK.getValue();
                }

                // read viewModel.emailIsOK.getValue() == null
                viewModelEmailIsOKJavaLangObjectNull = (viewModelEmailIsOKGetValue) == (null);
                // Email records two branch bits; 0x40000000 (value present) later decides whether
                // the Boolean is unboxed for the label's visibility.
                if (viewModelEmailIsOKJavaLangObjectNull) {
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x80000000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x40000000L;
                }
            }
            if ((dirtyFlags & 0x310L) != 0) {
                // viewModel.contentIsOK
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelContentIsOK = null;
                if (viewModel != null) {
                    viewModelContentIsOK = viewModel.getContentIsOK();
                }
                updateLiveDataRegistration(4, viewModelContentIsOK);

                if (viewModelContentIsOK != null) {
                    // read viewModel.contentIsOK.getValue()
                    viewModelContentIsOKGetValue = viewModelContentIsOK.getValue();
                }

                // read viewModel.contentIsOK.getValue() == null
                viewModelContentIsOKJavaLangObjectNull = (viewModelContentIsOKGetValue) == (null);
                if (viewModelContentIsOKJavaLangObjectNull) {
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x10000000L;
                }
            }
            if ((dirtyFlags & 0x320L) != 0) {
                // viewModel.phoneIsOK
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelPhoneIsOK = null;
                if (viewModel != null) {
                    viewModelPhoneIsOK = viewModel.getPhoneIsOK();
                }
                updateLiveDataRegistration(5, viewModelPhoneIsOK);

                if (viewModelPhoneIsOK != null) {
                    // read viewModel.phoneIsOK.getValue()
                    viewModelPhoneIsOKGetValue = viewModelPhoneIsOK.getValue();
                }

                // read viewModel.phoneIsOK.getValue() == null
                viewModelPhoneIsOKJavaLangObjectNull = (viewModelPhoneIsOKGetValue) == (null);
                if (viewModelPhoneIsOKJavaLangObjectNull) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
            if ((dirtyFlags & 0x340L) != 0) {
                // viewModel.content
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelContent = null;
                if (viewModel != null) {
                    viewModelContent = viewModel.getContent();
                }
                updateLiveDataRegistration(6, viewModelContent);

                if (viewModelContent != null) {
                    // read viewModel.content.getValue()
                    viewModelContentGetValue = viewModelContent.getValue();
                }
            }
            if ((dirtyFlags & 0x380L) != 0) {
                // viewModel.name
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelName = null;
                if (viewModel != null) {
                    viewModelName = viewModel.getName();
                }
                updateLiveDataRegistration(7, viewModelName);

                if (viewModelName != null) {
                    // read viewModel.name.getValue()
                    viewModelNameGetValue = viewModelName.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x301L) != 0) {
            // a missing value counts as valid
            boolean viewModelNameIsOKValue = viewModelNameIsOKJavaLangObjectNull ? true : viewModelNameIsOKGetValue;
            // Worked case: nameIsOK holding false gives a paleRed border and a VISIBLE tvNameMust,
            // while true or null gives warmGrey and GONE. The ternary only unboxes the Boolean
            // when it is non-null, so a null value cannot throw here.
            if (viewModelNameIsOKValue) {
                    dirtyFlags |= 0x8000L;
                    dirtyFlags |= 0x8000000L;
            }
            else {
                    dirtyFlags |= 0x4000L;
                    dirtyFlags |= 0x4000000L;
            }

            viewModelNameIsOKViewGONEViewVISIBLE = ((viewModelNameIsOKValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // The color is resolved through mboundView1, so it follows that view's context and
            // theme.
            viewModelNameIsOKComSyletroAndroidAccupassColorWarmGreyComSyletroAndroidAccupassColorPaleRed = ((viewModelNameIsOKValue) ? (getColorFromResource(mboundView1, R.color.warmGrey)) : (getColorFromResource(mboundView1, R.color.paleRed)));
        }
        if ((dirtyFlags & 0x308L) != 0) {
            // a missing value counts as valid
            boolean viewModelEmailIsOKColorValue = viewModelEmailIsOKJavaLangObjectNull ? true : viewModelEmailIsOKGetValue;
            if (viewModelEmailIsOKColorValue) {
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
            }

            // This covers only the email border; the email label's visibility is worked out
            // separately further down.
            viewModelEmailIsOKComSyletroAndroidAccupassColorWarmGreyComSyletroAndroidAccupassColorPaleRed = ((viewModelEmailIsOKColorValue) ? (getColorFromResource(mboundView4, R.color.warmGrey)) : (getColorFromResource(mboundView4, R.color.paleRed)));
        }
        if ((dirtyFlags & 0x320L) != 0) {
            // a missing value counts as valid
            boolean viewModelPhoneIsOKValue = viewModelPhoneIsOKJavaLangObjectNull ? true : viewModelPhoneIsOKGetValue;
            if (viewModelPhoneIsOKValue) {
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x2000000L;
            }
            else {
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x1000000L;
            }

            viewModelPhoneIsOKComSyletroAndroidAccupassColorWarmGreyComSyletroAndroidAccupassColorPaleRed = ((viewModelPhoneIsOKValue) ? (getColorFromResource(mboundView7, R.color.warmGrey)) : (getColorFromResource(mboundView7, R.color.paleRed)));
            // Phone uses the same mapping as name: false shows tvTelMust and turns the border
            // paleRed, while true or null hides it and keeps warmGrey.
            viewModelPhoneIsOKViewGONEViewVISIBLE = ((viewModelPhoneIsOKValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x310L) != 0) {
            // a missing value counts as valid
            boolean viewModelContentIsOKValue = viewModelContentIsOKJavaLangObjectNull ? true : viewModelContentIsOKGetValue;
            if (viewModelContentIsOKValue) {
                    dirtyFlags |= 0x200000000L;
                    dirtyFlags |= 0x800000000L;
            }
            else {
                    dirtyFlags |= 0x100000000L;
                    dirtyFlags |= 0x400000000L;
            }

            viewModelContentIsOKComSyletroAndroidAccupassColorWarmGreyComSyletroAndroidAccupassColorPaleRed = ((viewModelContentIsOKValue) ? (getColorFromResource(mboundView10, R.color.warmGrey)) : (getColorFromResource(mboundView10, R.color.paleRed)));
            // The question field shows or hides tvQuestionMust from contentIsOK, not from a
            // separate question flag.
            viewModelContentIsOKViewGONEViewVISIBLE = ((viewModelContentIsOKValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // viewModelEmailIsOKValue starts false and becomes true only when a non-null emailIsOK
        // value safely unboxes to true. For example, a false value leaves it false, so tvEmailMust
        // becomes VISIBLE.
        if ((dirtyFlags & 0x40000000L) != 0 && androidx.databinding.ViewDataBinding.safeUnbox(viewModelEmailIsOKGetValue)) {
            viewModelEmailIsOKValue = true;
        }
        if ((dirtyFlags & 0x308L) != 0) {
            // A null emailIsOK also hides the label, which matches the border's rule that a
            // missing value counts as valid.
            if (viewModelEmailIsOKJavaLangObjectNull) {
                viewModelEmailIsOKValue = true;
            }
            if (viewModelEmailIsOKValue) {
                    dirtyFlags |= 0x200000L;
            }
            else {
                    dirtyFlags |= 0x100000L;
            }

            viewModelEmailIsOKViewGONEViewVISIBLE = ((viewModelEmailIsOKValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // Each text setter runs only when its own LiveData, the model, or the initial pass is
        // dirty, so typing in one field does not rewrite the others.
        if ((dirtyFlags & 0x302L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edEmail, viewModelEmailGetValue);
        }
        // Bit 0x200 is set only by invalidateAll, so the four text watchers are attached on the
        // initial pass rather than on every rebind.
        if ((dirtyFlags & 0x200L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edEmail, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edEmailandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edQuestion, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edQuestionandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edTel, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edTelandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edName, viewModelNameGetValue);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edQuestion, viewModelContentGetValue);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edTel, viewModelPhoneGetValue);
        }
        // Border color and label visibility share the same mask, so the two always change together
        // from one validity value.
        if ((dirtyFlags & 0x301L) != 0) {
            this.mboundView1.setBorderColor(viewModelNameIsOKComSyletroAndroidAccupassColorWarmGreyComSyletroAndroidAccupassColorPaleRed);
            this.tvNameMust.setVisibility(viewModelNameIsOKViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            this.mboundView10.setBorderColor(viewModelContentIsOKComSyletroAndroidAccupassColorWarmGreyComSyletroAndroidAccupassColorPaleRed);
            this.tvQuestionMust.setVisibility(viewModelContentIsOKViewGONEViewVISIBLE);
        }
        // mboundView4 and tvEmailMust use values from two separate blocks, but both blocks run
        // under the same 0x308 mask, so they stay in step.
        if ((dirtyFlags & 0x308L) != 0) {
            this.mboundView4.setBorderColor(viewModelEmailIsOKComSyletroAndroidAccupassColorWarmGreyComSyletroAndroidAccupassColorPaleRed);
            this.tvEmailMust.setVisibility(viewModelEmailIsOKViewGONEViewVISIBLE);
        }
        // Phone validity drives mboundView7's border and tvTelMust; the same pattern holds for the
        // other three fields.
        if ((dirtyFlags & 0x320L) != 0) {
            this.mboundView7.setBorderColor(viewModelPhoneIsOKComSyletroAndroidAccupassColorWarmGreyComSyletroAndroidAccupassColorPaleRed);
            this.tvTelMust.setVisibility(viewModelPhoneIsOKViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.nameIsOK
        flag 1 (0x2L): viewModel.email
        flag 2 (0x4L): viewModel.phone
        flag 3 (0x8L): viewModel.emailIsOK
        flag 4 (0x10L): viewModel.contentIsOK
        flag 5 (0x20L): viewModel.phoneIsOK
        flag 6 (0x40L): viewModel.content
        flag 7 (0x80L): viewModel.name
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): initial binding
    flag mapping end*/
}
