/*
 * Modal dialog that lets the user add the word in its text area to either the server-side
 * dictionary or the client-side one through the owning SpellDialogHandler. The constructor reads
 * captions and the title from the handler's owner parameters, builds a text area beside a button
 * panel, wires the click handlers and then shows itself. Both add handlers disable the buttons
 * through enableButtons while the update runs and also mark the word as ignored in Settings.
 * Because the dialog is modal and made visible at the end of the constructor, construction returns
 * only once the dialog is hidden again.
 */
package net.zalbeno.SpellChecker;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Modal dialog for adding words to the remote or client dictionary.
 */
public final class AddToDictionaryFrame extends Dialog {

    /**
     * Holds the word to add; the add handlers trim its text before use.
     */
    final TextArea ta = new TextArea();
    String newWord;
    Alert alert = new Alert();

    final Button addServer, addClient, closeBut;

    /**
     * Delegates with a null word, so the text area starts empty.
     */
    protected AddToDictionaryFrame(Frame parent, SpellDialogHandler father) {
        this(parent, father, null);
    }

    /**
     * Builds and shows the dialog; button captions and the title can be
     * configured through parameters.
     */
    protected AddToDictionaryFrame(Frame parent, SpellDialogHandler father,
            String newWord) {
        super(parent);
        this.setModal(true);

        // Each caption or title comes from a named parameter of the handler's owner and falls back
        // to a built-in default when that parameter is missing.
        String dialogtitle_dictionary = father.father
                .getParameter("dialogtitle_dictionary");
        if (dialogtitle_dictionary == null) {
            dialogtitle_dictionary = "Local Dictionary";
        }

        String button_UpdateRemoteDictionary = father.father
                .getParameter("button_UpdateRemoteDictionary");
        if (button_UpdateRemoteDictionary == null) {
            button_UpdateRemoteDictionary = "Update Remote Dictionary";
        }

        String button_UpdateClientDictionary = father.father
                .getParameter("button_UpdateClientDictionary");
        if (button_UpdateClientDictionary == null) {
            button_UpdateClientDictionary = "Update Client Dictionary";
        }

        String button_customclose = father.father
                .getParameter("button_customclose");
        if (button_customclose == null) {
            button_customclose = "Close";
        }

        addServer = new Button(button_UpdateRemoteDictionary);
        addClient = new Button(button_UpdateClientDictionary);
        closeBut = new Button(button_customclose);

        setTitle(dialogtitle_dictionary);

        setBackground(java.awt.Color.lightGray);
        // One row, two columns: the text area goes in the left cell and the button panel in the
        // right one.
        setLayout(new GridLayout(1, 2));

        if (newWord != null) {
            ta.setText(newWord);
        }
        add(ta);

        // A null layout means the buttons below stay at the fixed bounds given to them.
        Panel buttonPanel = new Panel(null);

        addServer.setBounds(5, 5, 160, 27);
        addClient.setBounds(5, 37, 160, 27);
        closeBut.setBounds(5, 101, 160, 27);

        // The server button is only shown when the server security level is 1 or higher.
        if (Settings.getServerSecurity() < 1) {
            addServer.setVisible(false);
        } else {
            addServer.setEnabled(true);
            addServer.setVisible(true);
        }

        buttonPanel.add(addServer);
        addServer.addMouseListener(new MouseAdapter() {

            public void mouseClicked(MouseEvent e) {
                // Blank or whitespace-only input is ignored, and the buttons stay enabled.
                if (ta.getText() == null || ta.getText().trim().equals(""))
                    return;
                try {
                    enableButtons(false);
                    father.updateServersDictionary(ta.getText().trim());
                    // The word is wrapped in pipes, for example "foo" becomes "|foo|", before
                    // being handed to Settings as a word to ignore.
                    Settings.setWordsToIgnore("|" + ta.getText().trim() + "|");
                    enableButtons(true);
                } catch (Exception ee) {
                    // On any failure the user sees an alert naming the dictionary location, and
                    // the buttons are enabled again.
                    alert
                            .setLabel("Was not able to add to"
                                    + father.userDictionaryLocation
                                    + " is this a signed applet?");
                    alert.setVisible(true);
                    ee.printStackTrace();
                    enableButtons(true);
                }
            }
        });

        buttonPanel.add(addClient);
        addClient.addMouseListener(new MouseAdapter() {

            public void mouseClicked(MouseEvent e) {
                if (ta.getText() == null || ta.getText().trim().equals(""))
                    return;

                enableButtons(false);
                // No try/catch here: if the update throws, the buttons stay disabled.
                father.updateCookieDictionary(ta.getText().trim());
                Settings.setWordsToIgnore("|" + ta.getText().trim() + "|");
                enableButtons(true);

            }
        });

        buttonPanel.add(closeBut);
        closeBut.addMouseListener(new MouseAdapter() {

            public void mouseClicked(MouseEvent e) {
                try {
                    setVisible(false);
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }
        });
        addWindowListener(new WindowAdapter() {

            public void windowClosing(WindowEvent e) {
                try {
                    setVisible(false);
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }
        });

        add(buttonPanel);

        setSize(370, 200);
        setVisible(true);
    }

    protected void setNewWord(String newWord) {
        this.newWord = newWord;
        ta.setText(newWord);
    }

    /**
     * Applies the enabled state to the client and close buttons, but keeps the server button
     * disabled whenever the server security level is below 1.
     */
    protected void enableButtons(boolean action) {
        addClient.setEnabled(action);
        closeBut.setEnabled(action);

        if (Settings.getServerSecurity() < 1) {
            addServer.setEnabled(false);
        } else {
            addServer.setEnabled(action);
        }
    }
}
