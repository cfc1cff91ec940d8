/*
 * Collects free-text feedback in a dialog. On send, it reports the trimmed text as one analytics
 * event and then closes.
 */
package com.leyun.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.leyun.core.R;
import com.leyun.core.statistics.ReportEventFactory;

/**
 * A text field and a send button. Sent text goes out as one analytics event; empty text is
 * refused and the dialog stays.
 */
public final class FeedbackDialog extends Dialog {

    public static final String EVENT_ID = "feedback";

    public final EditText input;
    public final Button sendButton;

    public FeedbackDialog(Context context) {
        super(context);
        setTitle(R.string.feedback_title);
        input = new EditText(context);
        input.setHint(R.string.feedback_hint);
        sendButton = new Button(context);
        sendButton.setText(R.string.feedback_send);
        // Each click goes to send, which decides whether the dialog closes.
        sendButton.setOnClickListener(v -> send());
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(input);
        layout.addView(sendButton);
        setContentView(layout);
    }

    private void send() {
        // The text is trimmed first, so input made only of spaces counts as empty and gets the
        // toast.
        String text = input.getText().toString().trim();
        if (text.isEmpty()) {
            Toast.makeText(getContext(), R.string.feedback_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        // The feedback text itself is the event value, and it reaches every tracker through the
        // shared proxy.
        ReportEventFactory.getTracker().onEvent(EVENT_ID, text);
        // Reached only after reporting succeeds; a refused send returns earlier and keeps the
        // dialog open.
        dismiss();
    }
}
