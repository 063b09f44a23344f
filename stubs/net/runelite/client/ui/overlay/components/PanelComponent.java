/* Stand-in for the game client's API, which no registry serves: draws its children one under the
 * other, inside its border, on a dark background. */
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

public class PanelComponent
{
	private final List<RenderableEntity> children = new ArrayList<>();
	private Rectangle border = new Rectangle();
	private Dimension preferredSize = new Dimension();

	public List<RenderableEntity> getChildren()
	{
		return children;
	}

	public void setBorder(Rectangle border)
	{
		this.border = border;
	}

	public void setPreferredSize(Dimension preferredSize)
	{
		this.preferredSize = preferredSize;
	}

	public Dimension render(Graphics2D graphics)
	{
		int lineHeight = graphics.getFontMetrics().getHeight();
		int height = Math.max(preferredSize.height, children.size() * lineHeight) + border.y + border.height;
		int width = preferredSize.width + border.x + border.width;
		graphics.setColor(new Color(0, 0, 0, 160));
		graphics.fillRect(0, 0, width, height);
		int y = border.y;
		for (RenderableEntity child : children)
		{
			graphics.translate(border.x, y);
			int taken = child.render(graphics, preferredSize.width).height;
			graphics.translate(-border.x, -y);
			y += taken;
		}
		return new Dimension(width, height);
	}
}
