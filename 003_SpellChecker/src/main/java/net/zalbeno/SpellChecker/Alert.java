/*
 * Modal alert dialog that shows one message in red bold italic text above a Close button. The
 * Close button and the window's close box both hide the dialog without disposing it, so one
 * instance can be shown again with new text set through setLabel.
 */
package net.zalbeno.SpellChecker;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 *         This is the infamous Alert Basic Dialog
 *         for the XDESpell Applet
 */
public final class Alert extends Dialog {

    /**
     * Starts as a long run of spaces so the label is first laid out with room for the messages set
     * later.
     */
    Label text = new Label(
            "                                                                                            ");

    protected Alert() {
        // Uses a new, never-shown Frame as owner when no parent is given.
        this(new Frame());
    }

    protected Alert(Frame parent) {
        super(parent);
        setTitle("Alert");
        // Being modal, showing the dialog blocks the caller until one of the two listeners below
        // hides it.
        setModal(true);
        setVisible(false);
        setSize(350, 100);

        Panel pane = new Panel(new FlowLayout());
        text.setForeground(Color.red);
        text.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD | java.awt.Font.ITALIC, 12));
        pane.add(text);
        add(pane);

        Button closeButton = new Button("Close");
        pane.add(closeButton);

        closeButton.addMouseListener(new MouseAdapter() {

            public void mouseClicked(MouseEvent e) {
                // Only hides the dialog, so the same instance and its label stay usable.
                setVisible(false);
            }
        });

        addWindowListener(new WindowAdapter() {

            public void windowClosing(WindowEvent e) {
                setVisible(false);
            }
        });
    }

    void setLabel(String newText) {
        text.setText(newText);
    }
}
