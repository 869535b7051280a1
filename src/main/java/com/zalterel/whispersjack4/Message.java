/*
 * Helpers for alert dialogs, each titled with the app name and carrying the launcher icon.
 * showAlert is static and shows a single Accept button that only closes the dialog. showQuestion
 * needs an instance, usually an anonymous subclass, because its two buttons call the abstract
 * cancelQuestion and acceptQuestion.
 */
package com.zalterel.whispersjack4;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public abstract class Message {

    public static void showAlert(Context context, CharSequence text) {
        AlertDialog alerta = new AlertDialog.Builder(context).create();
        alerta.setTitle(context.getResources().getText(R.string.app_name));
        alerta.setMessage(text);
        alerta.setIcon(R.drawable.ic_launcher);
        // The listener is empty because AlertDialog dismisses itself when a button is clicked, so
        // Accept only closes the alert.
        alerta.setButton(context.getResources().getText(R.string.accept), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

            }
        });
        alerta.setIcon(R.drawable.ic_launcher);
        alerta.show();
    }

    /**
     * Accept calls acceptQuestion and Cancel calls cancelQuestion. Tapping outside or pressing
     * Back calls neither of them.
     */
    public void showQuestion(Context context, CharSequence text) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getResources().getText(R.string.app_name));
        builder.setMessage(text);
        builder.setIcon(R.drawable.ic_launcher);
        // Each callback runs on the UI thread after the dialog has been dismissed, so it can
        // finish or start activities directly.
        builder.setPositiveButton(context.getResources().getText(R.string.accept),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        acceptQuestion();
                    }
                });
        builder.setNegativeButton(context.getResources().getText(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int id) {
                        cancelQuestion();
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.setIcon(R.drawable.ic_launcher);
        dialog.show();
    }

    /**
     * The dialog calls these two hooks, and subclasses decide what Accept and Cancel do.
     */
    public abstract void cancelQuestion();
    public abstract void acceptQuestion();
}
