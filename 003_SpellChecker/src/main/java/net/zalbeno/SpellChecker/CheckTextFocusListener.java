/*
 * Whenever the watched component gains focus and the handler reports its image as loaded, makes
 * the handler's image component visible again.
 */
package net.zalbeno.SpellChecker;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class CheckTextFocusListener extends FocusAdapter
{
    private final SpellDialogHandler handler;

    CheckTextFocusListener(SpellDialogHandler handler) { this.handler = handler; }

    @Override
    public void focusGained(FocusEvent e)
    { if(handler.ImageLoaded)
        { handler.ih.setVisible(true); }
    }
}
