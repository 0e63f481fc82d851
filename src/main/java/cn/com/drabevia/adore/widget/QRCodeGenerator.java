/*
 * QR code widget that sends the text to encode and an optional logo path to the client, and asks
 * it to draw the code through generateQRCode.
 */
package cn.com.drabevia.adore.widget;

import cn.com.drabevia.adore.util.ImageUtil;

/**
 * <p>功能：QR二维码生成器。</p>
 *  
 */
public class QRCodeGenerator extends Widget {

    protected static final String type = "QRCodeGenerator";

    private String logoPath;
    private String info;

    @Override
    protected String getType() {
        return type;
    }

    public QRCodeGenerator() {
    }

    /**
	 * <p>
	 * 功能：QR二维码生成器构造函数。用于创建QR二维码生成器对象。
	 * </p>
	 * 
	 * @param parent
	 *            QR二维码生成器的父组件。
	 * @param style
	 *            QR二维码生成器样式。
	 */
    public QRCodeGenerator(Container parent, int style) {
        super(parent, style);
    }

    /**
	 * <p>功能：生成QR二维码。</p>
	 */
    public void generateQRCode() {
        checkWidget();
        // Draws with whatever info and logo path were sent earlier; the resizeCall flag is always
        // sent as false.
        setAttribute("resizeCall", false, "generateQRCode");
    }

    /**
	 * <p>功能：设置QR二维码的待生成信息。</p>
	 * 
	 * @param info
	 *             数据
	 */
    public void setQRCodeInformation(String info) {
        checkWidget();
        this.info = info;
        setAttribute("info", info, "setInfo");
        // A null logoPath goes out with the info, replacing any logo path sent by an earlier call.
        setAttribute("logoPath", null, "setLogoPath");
    }
	
	/**
	 * <p>功能：设置QR二维码的待生成信息。</p>
	 * 
	 * @param info
	 *             数据
	 * @param logoPath
	 *             路径
	 */
    public void setQRCodeInformation(String info,String logoPath) {
        checkWidget();
        this.info = info;
        this.logoPath = logoPath;
        // The path is converted with ImageUtil.dealSource before sending, while the field keeps
        // the path as given.
        String imgPath=ImageUtil.dealSource(logoPath);
        setAttribute("info", info, "setInfo");
        setAttribute("logoPath", imgPath, "setLogoPath");
    }
}
