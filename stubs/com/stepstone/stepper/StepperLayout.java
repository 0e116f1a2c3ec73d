// Stand-in for material-stepper (com.stepstone.stepper): shows one step at a time with back and next buttons.
package com.stepstone.stepper;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.stepstone.stepper.adapter.AbstractFragmentStepAdapter;

/**
 * Next verifies the shown step: a step with no error moves on (the last one completes), one
 * with an error is told so and so is the listener. Back goes one step back, or returns from the
 * first.
 */
public class StepperLayout extends LinearLayout {

    public interface StepperListener {
        void onCompleted(View completeButton);

        void onError(VerificationError verificationError);

        void onStepSelected(int newStepPosition);

        void onReturn();
    }

    private final FrameLayout container;
    private final Button backButton;
    private final Button nextButton;
    private AbstractFragmentStepAdapter adapter;
    private StepperListener listener;
    private int currentStepPosition;
    private Step currentStep;

    public StepperLayout(Context context) {
        this(context, null);
    }

    public StepperLayout(Context context, AttributeSet attrs) {
        // Only the superclass sees attrs here, so the library's own layout attributes, such as the
        // stepper type and the button labels, are ignored in this stub, while the library's
        // StepperLayout reads them from the layout.
        super(context, attrs);
        setOrientation(VERTICAL);
        container = new FrameLayout(context);
        container.setId(View.generateViewId());
        addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        backButton = new Button(context);
        backButton.setText("上一步");
        nextButton = new Button(context);
        nextButton.setText("下一步");
        bar.addView(backButton, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(nextButton, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClicked();
            }
        });
        nextButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                proceed();
            }
        });
    }

    public void setListener(StepperListener listener) {
        this.listener = listener;
    }

    public void setAdapter(AbstractFragmentStepAdapter adapter) {
        setAdapter(adapter, 0);
    }

    public void setAdapter(AbstractFragmentStepAdapter adapter, int position) {
        this.adapter = adapter;
        showStep(position);
    }

    public int getCurrentStepPosition() {
        return currentStepPosition;
    }

    public void setCurrentStepPosition(int position) {
        showStep(position);
    }

    public void proceed() {
        if (currentStep == null) {
            return;
        }
        VerificationError error = currentStep.verifyStep();
        if (error != null) {
            currentStep.onError(error);
            if (listener != null) {
                listener.onError(error);
            }
            return;
        }
        if (currentStepPosition >= adapter.getCount() - 1) {
            if (listener != null) {
                listener.onCompleted(nextButton);
            }
        } else {
            showStep(currentStepPosition + 1);
        }
    }

    public void onBackClicked() {
        if (currentStepPosition > 0) {
            showStep(currentStepPosition - 1);
        } else {
            if (listener != null) {
                listener.onReturn();
            }
        }
    }

    private void showStep(int position) {
        if (adapter == null || position < 0 || position >= adapter.getCount()) {
            return;
        }
        Step step = adapter.createStep(position);
        if (!(step instanceof Fragment)) {
            return;
        }
        adapter.getFragmentManager().beginTransaction()
                .replace(container.getId(), (Fragment) step)
                .commitNowAllowingStateLoss();
        currentStepPosition = position;
        currentStep = step;
        backButton.setVisibility(position > 0 ? VISIBLE : INVISIBLE);
        step.onSelected();
        if (listener != null) {
            listener.onStepSelected(position);
        }
    }
}
