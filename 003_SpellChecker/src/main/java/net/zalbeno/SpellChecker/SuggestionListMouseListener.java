/*
 * Mouse listener for the suggestion list: each release copies the selected suggestion into the
 * change-to field, and a double click on a non-empty list applies that text as the replacement and
 * restarts checking.
 */
package net.zalbeno.SpellChecker;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SuggestionListMouseListener extends MouseAdapter {
    private final SpellDialogHandler handler;

    SuggestionListMouseListener(SpellDialogHandler handler) { this.handler = handler; }

    @Override
    public void mouseReleased(MouseEvent evt)
    {
        if (MouseEvent.MOUSE_RELEASED == evt.getID()) {
            handler.spDialog.gettxtChangeTo().setText(handler.spDialog.getlstSuggestions().getSelectedItem());
            if ((handler.spDialog.getlstSuggestions().getItemCount() > 0) && (evt.getClickCount() == 2)) {
                handler.spDialog.getbtnChange().setEnabled(false);
                if (handler.ImageLoaded) {
                    handler.ih.setVisible(true);
                }
                // The replacement is written into the text first; the current word is then
                // updated, marked correct and stripped of suggestions before checkwords runs
                // again.
                handler.changetext(handler.spDialog.gettxtChangeTo().getText());
                handler.CurrentWordObj.setText(handler.spDialog.gettxtChangeTo().getText());
                handler.CurrentWordObj.setCorrect(true);
                handler.CurrentWordObj.getSuggestionVector().removeAllElements();
                handler.checkwords();
            }
        }
    }
}
