/*
 * On each key release, copies the check text field's text into the handler's TempSpellBuffer, but
 * only while the field is editable and isNetscape is false.
 */
package net.zalbeno.SpellChecker;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class CheckTextKeyListener extends KeyAdapter
{
    private final SpellDialogHandler handler;

    CheckTextKeyListener(SpellDialogHandler handler) { this.handler = handler; }

    @Override
    public void keyReleased(KeyEvent evt)
    { if((handler.spDialog.gettxtCheck().isEditable() && (!handler.isNetscape)))
    {
        handler.TempSpellBuffer = handler.spDialog.gettxtCheck().getText();
    }
    }
}
