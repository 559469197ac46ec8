package ml.autoliker.machine.MovieShowBox.a;

/**
 * A channel of the content server, whose movies FrmCategory lists.
 */
public class ChannelModel {
	public String id;
	public String name;
	public String icon;
}
