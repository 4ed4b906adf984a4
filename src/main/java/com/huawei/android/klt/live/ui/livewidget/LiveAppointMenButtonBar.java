/*
 * Drives the reserve and share buttons from three fields: reserved, countDownEnd and liveStatus.
 * Each setter stores its value and re-runs updateState. Clicks are routed by button: share goes to
 * the switch-fragment listener, and reserve checks login and then asks LiveAppointViewModel from
 * the hosting LiveMainActivity to schedule or cancel. Reserve then flips reserved locally and
 * reports the new value to the reserve listener.
 */
package com.huawei.android.klt.live.ui.livewidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.databinding.LiveAppointmentBtnLayoutBinding;
import com.huawei.android.klt.live.player.BaseLinearLayout;
import com.huawei.android.klt.live.ui.activity.LiveMainActivity;
import com.huawei.android.klt.live.viewmodel.LiveAppointViewModel;

/**
 * The buttons under a live that has not started: reserve (or cancel the reservation) and share.
 * Reserving needs a login; the request goes through LiveAppointViewModel, and the introduce layout
 * confirms the state once the server answers. Once the countdown has ended, or the live is no longer
 * "notStart", the reserve button is hidden.
 */
public class LiveAppointMenButtonBar extends BaseLinearLayout implements View.OnClickListener {
    public interface ReserveChangeListener {
        void onInReserveChanged(boolean reserved);
    }

    public interface OnLoginListener {
        void onLogin();
    }

    public LiveAppointmentBtnLayoutBinding binding;
    /**
     * Whether the user holds a reservation; flipped locally on each reserve tap, before any server
     * answer.
     */
    public boolean reserved;
    public boolean countDownEnd;
    /**
     * Starts as "notStart", so the reserve button is visible until another status arrives;
     * updateState compares it ignoring case.
     */
    public String liveStatus = "notStart";
    public ReserveChangeListener reserveListener;
    public OnLoginListener loginListener;
    public View.OnClickListener switchFragmentListener;

    public LiveAppointMenButtonBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindViews(View view) {
        binding = LiveAppointmentBtnLayoutBinding.bind(view);
    }

    @Override
    public int getLayout() {
        return R.layout.live_appointment_btn_layout;
    }

    @Override
    public void initViews() {
        // binding must already be set by bindViews, or these calls throw.
        binding.btnAppointment.setOnClickListener(this);
        binding.btnShareAndWatch.setOnClickListener(this);
        // Applies whatever the setters stored before the layout was bound, since their own
        // updateState calls returned early then.
        updateState();
    }

    @Override
    public void readAttributes(Context context, AttributeSet attributeSet) {
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
    }

    public void setInReserveListener(ReserveChangeListener listener) {
        this.reserveListener = listener;
    }

    public void setOnLoginListener(OnLoginListener listener) {
        this.loginListener = listener;
    }

    /**
     * The share button of the appointment page switches to the introduce fragment instead.
     */
    public void setOnSwitchFragmentClickListener(View.OnClickListener listener) {
        this.switchFragmentListener = listener;
    }

    public void setReserved(boolean reserved) {
        this.reserved = reserved;
        updateState();
    }

    public void setLiveStatus(String liveStatus) {
        this.liveStatus = liveStatus;
        updateState();
    }

    public void setBoolCountDownEnd(boolean countDownEnd) {
        this.countDownEnd = countDownEnd;
        updateState();
    }

    /**
     * Shows the text of the share button (e.g. the location the page was opened from).
     */
    public void updateMessage(String message) {
        if (binding != null && message != null) {
            binding.btnShareAndWatch.setText(message);
        }
    }

    /**
     * Returns early while the layout is unbound; initViews runs it again once binding exists.
     */
    public void updateState() {
        if (binding == null) {
            return;
        }
        // Example: countDownEnd false with liveStatus "NOTSTART" gives canReserve true;
        // countDownEnd true or status "living" gives GONE, so the button takes no space.
        boolean canReserve = !countDownEnd && "notStart".equalsIgnoreCase(liveStatus);
        binding.btnAppointment.setVisibility(canReserve ? View.VISIBLE : View.GONE);
        // Text and selected state follow reserved even while the button is hidden.
        binding.btnAppointment.setText(reserved ? R.string.live_appointed_btn_note : R.string.live_appoint_note);
        binding.btnAppointment.setSelected(reserved);
    }

    @Override
    public void onClick(View v) {
        // Any other click counts as the reserve button, since only these two buttons register this
        // listener.
        if (v == binding.btnShareAndWatch) {
            if (switchFragmentListener != null) {
                switchFragmentListener.onClick(v);
            }
            return;
        }
        // Without login nothing is sent and reserved stays unchanged; the login listener, if set,
        // takes over.
        if (!LoginManager.getInstance().isLoggedIn()) {
            if (loginListener != null) {
                loginListener.onLogin();
            }
            return;
        }
        // The view model and live id come from LiveMainActivity; in any other host the tap is
        // ignored.
        if (!(getContext() instanceof LiveMainActivity)) {
            return;
        }
        LiveMainActivity activity = (LiveMainActivity) getContext();
        LiveAppointViewModel viewModel = activity.getViewModel(LiveAppointViewModel.class);
        String schoolDomain = SchoolManager.getInstance().getDomain();
        if (reserved) {
            viewModel.cancelAppoint(activity.getLiveId(), schoolDomain);
        } else {
            viewModel.scheduleAppoint(activity.getLiveId(), schoolDomain);
        }
        // Flipped without waiting for the request, so the button changes at once; the outcome is
        // not checked here, and setReserved can overwrite it later.
        reserved = !reserved;
        updateState();
        if (reserveListener != null) {
            reserveListener.onInReserveChanged(reserved);
        }
    }
}
