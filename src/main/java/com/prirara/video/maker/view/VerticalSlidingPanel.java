package com.prirara.video.maker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A vertical panel whose drag view opens and closes it: collapsed, only the drag view shows;
 * expanded, the rest of its children show too. The listener hears each change.
 */
public class VerticalSlidingPanel extends LinearLayout {
    public enum SlideState {
        COLLAPSED, EXPANDED
    }

    public interface PanelSlideListener {
        void onPanelShown(View panel);

        void onPanelAnchored(View panel);

        void onPanelCollapsed(View panel);

        void onPanelExpanded(View panel);
    }

    public SlideState slideState = SlideState.COLLAPSED;
    public PanelSlideListener panelSlideListener;
    public View dragView;
    public boolean dragViewTouchEvents;

    public VerticalSlidingPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setEnableDragViewTouchEvents(boolean enabled) {
        this.dragViewTouchEvents = enabled;
    }

    public void setPanelSlideListener(PanelSlideListener listener) {
        this.panelSlideListener = listener;
    }

    /** A tap on the drag view expands a collapsed panel and collapses an expanded one. */
    public void setDragView(View view) {
        this.dragView = view;
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dragViewTouchEvents) {
                    slideTo(slideState == SlideState.EXPANDED ? 0 : 1);
                }
            }
        });
    }

    /** 0 collapses the panel, anything above expands it. */
    public void slideTo(float offset) {
        this.slideState = offset > 0 ? SlideState.EXPANDED : SlideState.COLLAPSED;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != this.dragView) {
                getChildAt(i).setVisibility(offset > 0 ? VISIBLE : GONE);
            }
        }
        if (this.panelSlideListener != null) {
            if (offset > 0) {
                this.panelSlideListener.onPanelExpanded(this);
            } else {
                this.panelSlideListener.onPanelCollapsed(this);
            }
        }
    }
}
