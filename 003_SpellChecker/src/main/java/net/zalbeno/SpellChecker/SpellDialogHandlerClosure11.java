package net.zalbeno.SpellChecker;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class SpellDialogHandlerClosure11 extends KeyAdapter
{
    private final SpellDialogHandler handler;

    SpellDialogHandlerClosure11(SpellDialogHandler handler) { this.handler = handler; }

    @Override
    public void keyReleased(KeyEvent evt)
    { if((handler.spDialog.gettxtCheck().isEditable() && (!handler.isNetscape)))
    {
        handler.TempSpellBuffer = handler.spDialog.gettxtCheck().getText();
    }
    }
}
