/*
 * Base for bottom-anchored dialogs that list CommonSelectDialogData items in an XRecyclerView,
 * where subclasses supply the content setup and the item adapter. The constructor stores its
 * arguments, then builds and shows a separate AlertDialog in the NoBackGroundDialog style. It
 * inflates layout_edit_user_racket into that dialog's window, binds views into this object and
 * pins the window to the bottom. It calls setupContent last, so mXRecyclerView and the constructor
 * fields are already set when a subclass runs it.
 */
package com.ixbetia.tennis.feature.racket.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.racket.viewmodule.CommonSelectDialogData;

import java.util.ArrayList;
import java.util.List;

import unnamed.ItemAdapter;

public abstract class CommonEditDialog extends AlertDialog {
    @BindView(R.id.xrecyclerview)
    protected XRecyclerView mXRecyclerView;

    protected List<CommonSelectDialogData> selectItems = new ArrayList<>();
    protected Context context;
    protected int editType;

    /**
     * The dialog that the constructor shows and whose window holds the inflated layout.
     */
    public AlertDialog dialog;

    protected CommonEditDialog(@NonNull Context context,int editType, List<CommonSelectDialogData> items) {
        super(context);
        this.context = context;
        this.editType = editType;
        this.selectItems = items;
        dialog = new AlertDialog.Builder(this.context, R.style.NoBackGroundDialog).create(); // 先得到构造器
        // The dialog is shown before its window content is set, so the layout below goes into an
        // already created window.
        dialog.show();
        Window window = dialog.getWindow();
        View view = LayoutInflater.from(context).inflate(R.layout.layout_edit_user_racket, null);
        window.setContentView(view);
        // Binding targets this object rather than dialog, so mXRecyclerView is filled from the
        // inflated view, and a layout without xrecyclerview fails here.
        ButterKnife.bind(this, view);
        window.setGravity(Gravity.BOTTOM);
        setupContent();
    }

    /**
     * Runs inside the superclass constructor, so a subclass's own field initializers have not run
     * yet when this is called.
     */
    protected abstract void setupContent();

    protected boolean isTitleVisible() {
        return true;
    }


    protected abstract ItemAdapter<? extends CommonSelectDialogData> createAdapter();


    /**
     * Default layout is vertical and not reversed; subclasses may override it.
     */
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    }
}
