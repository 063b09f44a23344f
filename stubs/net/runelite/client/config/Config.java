/* Stand-in for the game client's API, which no registry serves: marks a plugin's settings interface. */
package net.runelite.client.config;

public interface Config
{
}
