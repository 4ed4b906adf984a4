/*
 * Bottom-sheet filter dialog that lets the user choose a mandatory type with a radio group and a
 * resource type from a grid, and hands both back through OnDismissListener. The two public fields
 * hold the chosen values. onCreateView restores the selection from these fields and only then
 * attaches listeners, so the restore does not fire click tracking or rewrite mandatoryType.
 * Confirm reports the values, reset returns to the defaults, and close dismisses without
 * reporting.
 */
package com.huawei.android.klt.center.studymap.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentManager;

import com.huawei.android.klt.center.R;
import com.huawei.android.klt.center.databinding.CenterMapLinkResourceScreeningDialogBinding;
import com.huawei.android.klt.center.studymap.adapter.MapLinkResourceTypeAdapter;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.dialog.BaseBottomDialog;

import java.util.Arrays;

public class LinkResourceScreeningDialog extends BaseBottomDialog {

    public CenterMapLinkResourceScreeningDialogBinding binding;

    /**
     * 闯关类型  0: 默认  1:全部 2:非必修 3:必修
     */
    public int mandatoryType = 0;

    /**
     * 资源类型
     */
    public int resourceType = 1;
    /**
     * Used by MapMissionDialog to open the filter with its current values so the previous choice
     * is restored.
     */
    public LinkResourceScreeningDialog(int mandatoryType, int resourceType) {
        this.mandatoryType = mandatoryType;
        this.resourceType = resourceType;
    }

    /**
     * Keeps the defaults: mandatory type 0 and resource type 1.
     */
    public LinkResourceScreeningDialog() {

    }

    @Override
    public int getThemeResId() {
        // Uses the shared bottom-dialog style from the widget module.
        return com.huawei.android.klt.widget.R.style.HostDefaultBottomDialog;
    }

    public interface OnDismissListener {
        void onDismissed(int mandatoryType, int resourceType);
    }
    /**
     * Only notified from the confirm button; close and outside dismissal report nothing.
     */
    public OnDismissListener dismissListener;

    public void setDismissListener(OnDismissListener listener) {
        this.dismissListener = listener;
    }

    /**
     * Overwrites mandatoryType before showing, so this argument wins over the constructor value
     * when restoreSelection runs during onCreateView.
     */
    public void showWithType(int mandatoryType, FragmentManager manager, String tag) {
        this.mandatoryType = mandatoryType;
        show(manager, tag);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.center_map_link_resource_screening_dialog, container);
        binding = CenterMapLinkResourceScreeningDialogBinding.bind(rootView);

        // Order matters: the adapter must exist before restoreSelection checks grid items, and
        // listeners come last so the restore does not trigger onMandatoryChecked and its tracking.
        setupResourceList();
        restoreSelection();
        setupListeners();
        return rootView;
    }

    /** 初始化资源类型列表 */
    private void setupResourceList() {
        String[] types = getResources().getStringArray(R.array.center_map_resource_type);
        MapLinkResourceTypeAdapter adapter =
            new MapLinkResourceTypeAdapter(getContext(), Arrays.asList(types));
        binding.gridType.setAdapter(adapter);
        // Default check on the first item; applyResourceTypeSelection may move it when
        // resourceType holds a known code.
        binding.gridType.setItemChecked(0, true);
        binding.gridType.setOnItemClickListener(this::onResourceItemClicked);
    }

    /** 绑定按钮点击事件 */
    private void setupListeners() {
        binding.studyGroup.setOnCheckedChangeListener(this::onMandatoryChecked);
        binding.reset.setOnClickListener(this::onAllClicked);
        binding.confirm.setOnClickListener(this::onConfirmClicked);
        binding.dialogClose.setOnClickListener(this::onCloseClicked);
    }

    /** 恢复之前选中的闯关模式和资源类型 */
    private void restoreSelection() {
        applyResourceTypeSelection();
        // 2 selects the mustF button and 3 selects mustY; any other value, including 0 and 1,
        // falls to the all button.
        if (mandatoryType == 2) {
            binding.mustAll.setChecked(false);
            binding.mustF.setChecked(true);
            binding.mustY.setChecked(false);
        } else if (mandatoryType == 3) {
            binding.mustAll.setChecked(false);
            binding.mustF.setChecked(false);
            binding.mustY.setChecked(true);
        } else {
            binding.mustAll.setChecked(true);
            binding.mustF.setChecked(false);
            binding.mustY.setChecked(false);
        }
    }

    /** 全部按钮点击 */
    private void onAllClicked(View v) {
        binding.mustAll.setChecked(true);
        binding.mustY.setChecked(false);
        binding.mustF.setChecked(false);
        binding.gridType.setItemChecked(0, true);
        mandatoryType = 1;
        // Matches grid position 0, which is checked just above, so a later confirm reports the
        // same code.
        resourceType = 1001;
        Tracker.getInstance().trackClick("05120501020311", binding.mustY);
    }

    /** 确定按钮点击 */
    private void onConfirmClicked(View v) {
        // The listener runs after dismiss and still reads the grid through the retained binding,
        // so the reported type comes from the grid's checked position.
        dismiss();
        Tracker.getInstance().trackClick("05120501020312", binding.mustY);
        if (dismissListener != null) {
            dismissListener.onDismissed(mandatoryType, getSelectedResourceType());
        }
    }

    /** 关闭按钮点击 */
    private void onCloseClicked(View v) {
        dismiss();
        Tracker.getInstance().trackClick("05120501020313", binding.mustY);
    }

    /** 资源列表条目点击 */
    public final void onResourceItemClicked(AdapterView parent, View view, int position, long id) {
        trackResourceItemClick(position, view);
    }

    /** 资源列表条目点击埋点 */
    private void trackResourceItemClick(int position, View view) {
        String code = "";
        switch (position) {
            case 0: code = "05120501020301"; break;
            case 1: code = "05120501020302"; break;
            case 2: code = "05120501020303"; break;
            case 3: code = "05120501020304"; break;
            case 4: code = "05120501020305"; break;
            case 5: code = "05120501020306"; break;
            case 6: code = "05120501020307"; break;
            // For positions outside 0–6 the code stays empty, and trackClick is still called.
            default: break;
        }
        Tracker.getInstance().trackClick(code, view);
    }

    /** 闯关类型选择 */
    public final void onMandatoryChecked(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rb_must_all) {
            mandatoryType = 1;
            Tracker.getInstance().trackClick("05120501020308", binding.mustAll);
        } else if (checkedId == R.id.rb_must_f) {
            mandatoryType = 2;
            Tracker.getInstance().trackClick("05120501020310", binding.mustF);
        } else if (checkedId == R.id.rb_must_y) {
            mandatoryType = 3;
            Tracker.getInstance().trackClick("05120501020309", binding.mustY);
        }
    }

    public final int getSelectedResourceType() {
        switch (binding.gridType.getCheckedItemPosition()) {
            case 0:
                resourceType = 1001;
                break;
            case 1:
                resourceType = 1006;
                break;
            case 2:
                resourceType = 1003;
                break;
            case 3:
                resourceType = 1005;
                break;
            case 4:
                resourceType = 1004;
                break;
            case 5:
                resourceType = 1002;
                break;
            case 6:
                resourceType = 1007;
                break;
            default:
                break;
        }
        return resourceType;
    }

    public final void applyResourceTypeSelection() {
        switch (resourceType) {
            case 1001:
                binding.gridType.setItemChecked(0, true);
                break;
            case 1006:
                binding.gridType.setItemChecked(1, true);
                break;
            case 1003:
                binding.gridType.setItemChecked(2, true);
                break;
            case 1005:
                binding.gridType.setItemChecked(3, true);
                break;
            case 1004:
                binding.gridType.setItemChecked(4, true);
                break;
            case 1002:
                binding.gridType.setItemChecked(5, true);
                break;
            case 1007:
                binding.gridType.setItemChecked(6, true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
