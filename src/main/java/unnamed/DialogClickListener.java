package unnamed;

import android.content.DialogInterface;

/**
 * mode 0 runs the dialog's clickAction; any other mode calls the config's onButtonClick. Both do
 * nothing when null, and which button was pressed is ignored.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object holder;

    public DialogClickListener(int mode,Object holder) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode){
            case 0 -> {
                Runnable action = ((ActionDialog) holder).clickAction;
                if (action != null) {
                    action.run();
                }
            }
            default -> {
                DialogConfig config = (DialogConfig) holder;
                zd0.f(config, "$config");
                d60<vn1> cb = config.onButtonClick;
                if (cb != null) {
                    cb.a();
                }
            }
        }
    }
}
