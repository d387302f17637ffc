/*
 * Builds a Swing form with three text fields and a Generate button. Each click reads the field
 * text into a new PortletAntTask and starts it on a background thread. A Swing timer then polls
 * the task every 100 ms until its done flag is set. The timer then shows the task's output message
 * in a dialog, as information or error according to the result flag.
 */
package com.velverix.utilities.PortletGenerator;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.Timer;
import org.jdesktop.application.FrameView;
import org.jdesktop.application.SingleFrameApplication;

/**
 * The main frame: the portlet's name, display name and type, and a Generate button.
 */
public class PortletGeneratorView extends FrameView
{
    /**
     * The fields and the button are package-private so the test can fill them in and click the
     * button directly.
     */
    JTextField nameField = new JTextField(20);
    JTextField displayNameField = new JTextField(20);
    JTextField typeField = new JTextField(20);
    JButton generateButton = new JButton("Generate");

    public PortletGeneratorView(SingleFrameApplication app)
    {
        super(app);
        // Four rows of two columns with 5-pixel gaps; cells fill row by row, so the order of the
        // adds below sets each label beside its field.
        JPanel panel = new JPanel(new GridLayout(4, 2, 5, 5));
        panel.add(new JLabel("Portlet Name:"));
        panel.add(nameField);
        panel.add(new JLabel("Display Name:"));
        panel.add(displayNameField);
        panel.add(new JLabel("Type:"));
        panel.add(typeField);
        // This empty label takes the left cell of the last row, which puts the button in the right
        // column.
        panel.add(new JLabel());
        panel.add(generateButton);
        generateButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                generate();
            }
        });
        setComponent(panel);
    }

    /**
     * Runs a PortletAntTask on its own thread and shows its message once it is done.
     */
    void generate()
    {
        final PortletAntTask task = new PortletAntTask(nameField.getText(),
            displayNameField.getText(), typeField.getText());
        // The task runs off the event thread so the window stays responsive; each click starts
        // another task and timer.
        new Thread(task).start();
        new Timer(100, new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                if (!task.getDoneFlag())
                    return;
                ((Timer) e.getSource()).stop();
                JOptionPane.showMessageDialog(getFrame(), task.getOutputMsg(), "Portlet Generator",
                    task.getResultFlag() ? JOptionPane.INFORMATION_MESSAGE : JOptionPane.ERROR_MESSAGE);
            }
        }).start();
    }
}
