package net.zalbeno.SpellChecker;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class SpellDialogHandlerClosure3 extends WindowAdapter {
    private final SpellDialogHandler handler;

    SpellDialogHandlerClosure3(SpellDialogHandler handler) { this.handler = handler; }

    @Override
    public void windowClosing(WindowEvent e) {
        handler.close();
    }
}
