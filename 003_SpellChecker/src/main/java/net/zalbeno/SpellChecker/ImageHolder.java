/*
 * Applet canvas that draws a logo image inside a beveled frame that changes with hover and press,
 * and opens the homePageURL parameter's page in a new window when clicked. The constructor reads
 * the size and logoURL parameters, then loadImage fetches the image and, when both sizes are
 * usable, starts a background thread. That thread repaints every 400 ms until update reports the
 * image fully drawn, while imageUpdate tallies how far loading has got.
 */
package net.zalbeno.SpellChecker;

import java.applet.Applet;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.ImageObserver;
import java.net.URL;

/**
 * Canvas showing a clickable logo image that opens the home page.
 */
public final class ImageHolder extends Canvas implements Runnable,
		ImageObserver {

	Image img;
	Dimension d;
	int progress;
	boolean mouseEnter = false;
	boolean mouseDown = false;

	Thread motor;
	protected boolean loaded;

	String homePageURL;

	protected ImageHolder(final Applet father) {

		// -1 marks a size as unknown; loadImage starts the thread and sizes the canvas only when
		// neither value is -1.
		int pw = -1;
		int ph = -1;

		try {
			pw = Integer.parseInt(father.getParameter("img.width"));
			ph = Integer.parseInt(father.getParameter("img.height"));
		} catch (Exception e) {
			System.out.println(e.getMessage() + " Check img.width, img.height");
			// Returning here skips the mouse listener, so the canvas then ignores hover and
			// clicks.
			return;
		}

		try {
			loadImage(father, father.getParameter("logoURL"), pw, ph);
		} catch (Exception e) {
			System.out.println(e.getMessage() + " Check logoURL");
			return;
		}

		final Applet applet = father;
		this.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent e) {
				mouseEnter = true;

				repaint(0);
			} // mouseEntered

			public void mouseExited(MouseEvent e) {
				mouseEnter = false;

				repaint(0);
			}

			public void mousePressed(MouseEvent e) {
				mouseDown = true;

				repaint(0);
			}

			public void mouseReleased(MouseEvent e) {
				mouseDown = false;

				repaint(0);
			}

			public void mouseClicked(MouseEvent e) {

				try {
					applet.getAppletContext().showDocument(new URL(homePageURL),
							"_blank");
				} catch (Exception ee) {
					ee.printStackTrace();
				}
			}
		});

	}

	void setHomePageURL(String homePageURL) {
		this.homePageURL = homePageURL;
	}

	void loadImage(Applet father, String logoURL, int width, int height) {

		if (logoURL == null)
			return;

		if (logoURL.equals(""))
			return;

		try {
			// get the image
			if (logoURL.startsWith("http"))
				img = father.getImage(new URL(logoURL));
			else
				img = father.getImage(father.getDocumentBase(), logoURL);
		} catch (Exception ex) {
			System.out.println("Could not load image :" + logoURL);
			loaded = false;
			return;
		}

		loaded = false;
		progress = 0;

		setHomePageURL(father.getParameter("homePageURL"));

		// start the repaint thread, size the canvas and repaint
		if (width != -1 && height != -1) {
			motor = new Thread(this);
			motor.start();
			// The extra 10 pixels give a 5-pixel margin on each side to match the drawImage
			// offset, e.g. a 100x40 logo gets a 110x50 canvas.
			setSize((width + 10), (height + 10));
			doLayout();
			repaint(0);
		}
	} // loadImage

	public void paint(Graphics g) {
		update(g);
	}

	public void update(Graphics g) {
		// stops the repaint thread; set back to false below if the image is
		// not completely drawn yet
		loaded = true;

		try {
			Color leftUpConer = Color.lightGray;
			Color rightBottomConer = Color.lightGray;

			if (mouseEnter) {
				leftUpConer = Color.white;
				rightBottomConer = Color.darkGray;
			}

			// Checked after hover so a press wins, swapping the colours to make the frame look
			// sunken.
			if (mouseDown) {
				leftUpConer = Color.darkGray;
				rightBottomConer = Color.white;
			}

			g.setColor(leftUpConer);
			g.drawLine(0, 0, getSize().width, 0);
			g.drawLine(0, 0, 0, getSize().height);

			g.setColor(rightBottomConer);
			g.drawLine(getSize().width - 1, 0, getSize().width - 1,
					getSize().height);
			g.drawLine(0, (getSize().height - 1), (getSize().width - 1),
					(getSize().height - 1));

			if (d == null)
				d = getSize();
			// drawImage returns false while the image is incomplete, which keeps the repaint loop
			// in run going.
			loaded = g.drawImage(img, 5, 5, this);
		} catch (Exception e) {
		}
	} // update

	public boolean imageUpdate(Image img, int info, int x, int y, int w, int h) {
		// Returning false tells AWT this observer needs no further updates for the image.
		if ((info & ALLBITS) != 0) {
			// image completely loaded, no more updates needed
			return false;
		} else {
			// image still loading
			if (progress < d.height) {
				progress = progress + h;
			}
			return true;
		}
	}

	public void run() {
		motor.setPriority(Thread.MIN_PRIORITY);
		// Ends only once an update call finds the image completely drawn and leaves loaded true.
		while (!loaded) {
			repaint();
			try {
				motor.sleep(400);
			} catch (InterruptedException e) {
			}
		}
	}
}
