/*
 * Tests the generator in the working directory, with portletgen.sh and build.xml copied in from
 * the project base before each test. One test drives the window end to end and finds the result
 * dialog among the open windows. The other tests call the task's run on the test thread and check
 * its result flag and message. JUnit makes a new instance for each test, so each test gets its own
 * timestamp-based portlet name and its own output directory.
 */
package com.velverix.utilities.PortletGenerator;

import static org.junit.Assert.*;

import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import org.junit.Before;
import org.junit.Test;

/**
 * Runs in target/portlets, with portletgen.sh and the stand-in build.xml copied there.
 */
public class PortletGeneratorTest
{
    String name = "p" + System.nanoTime();

    @Before
    public void copyScripts() throws Exception
    {
        String base = System.getProperty("basedir");
        // REPLACE_EXISTING restores files that earlier tests overwrite or delete.
        Files.copy(Paths.get(base, "portletgen.sh"), Paths.get("portletgen.sh"),
            StandardCopyOption.REPLACE_EXISTING);
        Files.copy(Paths.get(base, "stubs/portlets/build.xml"), Paths.get("build.xml"),
            StandardCopyOption.REPLACE_EXISTING);
    }

    @Test
    public void windowGeneratesPortlet() throws Exception
    {
        PortletGeneratorApp.main(new String[0]);
        SwingUtilities.invokeAndWait(new Runnable()
        {
            public void run()
            {
                PortletGeneratorView view =
                    (PortletGeneratorView) PortletGeneratorApp.getApplication().getMainView();
                view.nameField.setText(name);
                view.displayNameField.setText("Hello World");
                view.typeField.setText("mvc");
                view.generateButton.doClick();
            }
        });
        JOptionPane pane = null;
        // Polls up to 300 times at 100 ms, about 30 seconds, for a showing dialog; if none
        // appears, pane stays null and the next assertion throws.
        for (int i = 0; pane == null && i < 300; i++)
        {
            Thread.sleep(100);
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing())
                    pane = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
        }
        // The information message type matches the view's mapping of a true result flag.
        assertEquals(name + " Generated successfully.", pane.getMessage());
        assertEquals(JOptionPane.INFORMATION_MESSAGE, pane.getMessageType());
        // The display name and type typed into the form must reach the generated portlet.xml.
        String xml = new String(Files.readAllBytes(
            Paths.get(name + "-portlet/docroot/WEB-INF/portlet.xml")));
        assertTrue(xml.contains("Hello World") && xml.contains("mvc"));
    }

    @Test
    public void sameNameTwiceAlreadyExists() throws Exception
    {
        run();
        Path xml = Paths.get(name + "-portlet/docroot/WEB-INF/portlet.xml");
        // The second run must fail and leave this timestamp unchanged, showing that the existing
        // portlet was not rewritten.
        long modified = Files.getLastModifiedTime(xml).toMillis();
        PortletAntTask task = run();
        assertFalse(task.getResultFlag());
        assertEquals(name + " already exists!!", task.getOutputMsg());
        assertEquals(modified, Files.getLastModifiedTime(xml).toMillis());
    }

    @Test
    public void noBuildFileGivesLinesRead() throws Exception
    {
        Files.delete(Paths.get("build.xml"));
        PortletAntTask task = run();
        assertFalse(task.getResultFlag());
        // The expected text has the form of a list's toString with two output lines.
        assertEquals("[Buildfile: build.xml does not exist!, Build failed]", task.getOutputMsg());
    }

    @Test(timeout = 20000)
    public void longErrorOutputIsRead() throws Exception
    {
        // The script writes 9999 lines to standard error and then prints BUILD SUCCESSFUL; the
        // 20-second timeout fails the test if the task stalls on that much error output.
        Files.write(Paths.get("portletgen.sh"),
            "yes at Trace.line | head -9999 >&2; echo BUILD SUCCESSFUL".getBytes());
        assertTrue(run().getResultFlag());
    }

    PortletAntTask run()
    {
        // Runs on the calling thread, so the flags and message are final once it returns.
        PortletAntTask task = new PortletAntTask(name, "Other", "mvc");
        task.run();
        return task;
    }
}
