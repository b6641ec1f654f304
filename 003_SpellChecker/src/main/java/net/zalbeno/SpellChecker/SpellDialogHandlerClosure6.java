package net.zalbeno.SpellChecker;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class SpellDialogHandlerClosure6 extends FocusAdapter
{
    private final SpellDialogHandler handler;

    SpellDialogHandlerClosure6(SpellDialogHandler handler) { this.handler = handler; }

    @Override
    public void focusGained(FocusEvent e)
    { if(handler.ImageLoaded)
        { handler.ih.setVisible(true); }
    }
}
