/*
 * Window listener that passes a window-closing request to the handler's close method and adds no
 * closing logic of its own.
 */
package net.zalbeno.SpellChecker;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DialogCloseListener extends WindowAdapter {
    private final SpellDialogHandler handler;

    DialogCloseListener(SpellDialogHandler handler) { this.handler = handler; }

    @Override
    public void windowClosing(WindowEvent e) {
        handler.close();
    }
}
