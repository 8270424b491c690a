package com.syletro.android.accupass.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.syletro.android.accupass.page.member.mgm.MGMViewModel;

/**
 * Concrete coupon input binding: the code field and the view model's inputMGM are bound both ways
 * (local field 0 observes inputMGM; the field's text watcher writes typed text back).
 */
public class FragmentMgmInputBindingImpl extends FragmentMgmInputBinding {

    /** Bit 0: inputMGM changed, bit 1: view model set, bit 2: first binding (installs the watcher). */
    private long mDirtyFlags = 0x7L;

    /** Typed text goes into the view model's inputMGM; nothing happens while no view model is set. */
    private final InverseBindingListener edCouponandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(edCoupon);
            MGMViewModel viewmodel = mViewmodel;
            if (viewmodel != null) viewmodel.getInputMGM().setValue(text);
        }
    };

    public FragmentMgmInputBindingImpl(DataBindingComponent _bindingComponent, View root, TextView btnSure,
                                       EditText edCoupon, ProgressBar pbLoading, ViewSwitcher switcher, TextView tvErrorCode) {
        super(_bindingComponent, root, 1, btnSure, edCoupon, pbLoading, switcher, tvErrorCode);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x7L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setViewmodel(@Nullable MGMViewModel viewmodel) {
        this.mViewmodel = viewmodel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) return false;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MGMViewModel viewmodel = mViewmodel;
        if ((dirtyFlags & 0x3L) != 0) {
            MutableLiveData<String> input = viewmodel == null ? null : viewmodel.getInputMGM();
            updateLiveDataRegistration(0, input);
            // setText leaves the field alone when the text is already the same, so typing does not loop.
            TextViewBindingAdapter.setText(edCoupon, input == null ? null : input.getValue());
        }
        if ((dirtyFlags & 0x4L) != 0) {
            TextViewBindingAdapter.setTextWatcher(edCoupon, null, null, null, edCouponandroidTextAttrChanged);
        }
    }
}
