/*
 * Client-side audio player whose source path, start and stop are forwarded as widget calls.
 */
package cn.com.drabevia.adore.widget;

public class Audio extends Widget {
	
	protected static final String type = "Audio";
	
	@Override
	protected String getType() {
		return type;
	}

	public Audio() {
	}

	public Audio(Container parent, int style) {
		super(parent, style);
	}
	
	private String path;
	/**
	 * 设置音频源路径
	 * @param path
	 */
	public void  setAudioPath(String path){
		checkWidget();
		// A null path is ignored and the previous source is kept.
		if(path == null){
			return;
		}
		this.path = path;
		setAttribute("src",this.path,"setAudioPath");
	}
	public void start(){
		checkWidget();
		setAttribute("start");
	}
	public void stop(){
		checkWidget();
		setAttribute("stop");
	}
}
