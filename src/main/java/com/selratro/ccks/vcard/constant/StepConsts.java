/*
 * Labels for the ordered steps of a card setup flow, held as strings. Most values are plain
 * numbers, sub-steps use dotted forms such as "9.1" and "24.20", and step 16's sub-steps use forms
 * such as "16 0x06". These labels only work as text: Integer.parseInt fails on any dotted or
 * spaced value, and Double.parseDouble turns both STEP91 "9.1" and STEP910 "9.10" into 9.1.
 * Several steps share a description, for example 24.8, 24.12 and 24.16, yet each keeps its own
 * value.
 */
package com.selratro.ccks.vcard.constant;

/**
 * Used only to hold constants; fields declared in an interface are implicitly public, static and
 * final.
 */
public interface StepConsts {
	
		/**
		 * 第一步:获取应用信息
		 */
		public static final String STEP1 = "1";
		
		/**
		 * 第二步:判断是否为智通宝
		 */
		public static final String STEP2 = "2";
		
		/**
		 * 第三步:选择00F1应用
		 */
		public static final String STEP3 = "3";

		/**
		 * 第四步:配置环境
		 */
		public static final String STEP4 = "4";
		
		/**
		 * 第五步:选择主账户
		 */
		public static final String STEP5 = "5";

		/**
		 * 第六步:请求卡内信息
		 */
		public static final String STEP6 = "6";
		
		/**
		 * STEP7 holds "7", coming after STEP6's "6" and before the dotted 9.x series.
		 */
		public static final String STEP7 = "7";

		/**
		 * STEP8 holds "8", which is the last plain value before STEP91.
		 */
		public static final String STEP8 = "8";

		/**
		 * 第9.1步:判断公钥是否存在
		 */
		public static final String STEP91 = "9.1";
		
		/**
		 * 第9.2步:获取Dgib0a0
		 */
		public static final String STEP92 = "9.2";
		
		/**
		 * 第9.3步:公钥校验
		 */
		public static final String STEP93 = "9.3";
		
		/**
		 * 第9.4步:公钥保存文件
		 */
		public static final String STEP94 = "9.4";
		
		/**
		 * 第9.5步:解析公钥cmd文件
		 */
		public static final String STEP95 = "9.5";
		
		/**
		 * 第9.6步:公钥cmd文件保存
		 */
		public static final String STEP96 = "9.6";
		
		/**
		 * 第9.7步:公钥KC文件校验
		 */
		public static final String STEP97 = "9.7";
		
		/**
		 * 第9.8步:公钥Dgi文件校验
		 */
		public static final String STEP98 = "9.8";
		
		/**
		 * 第9.9步:公钥tk文件检测EFDF文件是否存在
		 */
		public static final String STEP99 = "9.9";
		
		/**
		 * 第9.10步:公钥tk文件EFDF文件
		 */
		public static final String STEP910 = "9.10";
		
		/**
		 * 第9.11步:公钥tk文件处理
		 */
		public static final String STEP911 = "9.11";

		/**
		 * 第10步:检查传输密钥文件
		 */
		public static final String STEP10 = "10";
		
		/**
		 * 第11步:传输密钥重新装载
		 */
		public static final String STEP11 = "11";
		
		/**
		 * 第12步:通讯测试
		 */
		public static final String STEP12 = "12";
		
		/**
		 * 第13步:签到
		 */
		public static final String STEP13 = "13";
		
		/**
		 * 第14步:情形一、选择并传送公钥给CSC(所有公钥)
		 */
		public static final String STEP14 = "14";
		
		/**
		 * 第15步:装载转圈应用
		 */
		public static final String STEP15 = "15";
		
		/**
		 * 第16.06步:请求卡密密表
		 */
		public static final String STEP1606 = "16 0x06";
		
		/**
		 * 第16.07步:写卡主账户标志和主账户
		 */
		public static final String STEP1607 = "16 0x07";
		
		/**
		 * 第16.08步:写卡存储商户号
		 */
		public static final String STEP1608 = "16 0x08";
		
		/**
		 * 第17步:查询卡内专用户机构验证
		 */
		public static final String STEP17 = "17";
		
		/**
		 * 第18步:查询卡状态信息
		 */
		public static final String STEP18 = "18";
		
		/**
		 * 第19步:网络时间修正
		 */
		public static final String STEP19 = "19";
		
		/**
		 * 第20步:设备初始化
		 */
		public static final String STEP20 = "20";
		
		/**
		 * 第21步:建卡明密表
		 */
		public static final String STEP21 = "21";
		
		/**
		 * 第22步:写个性化数据转换密钥
		 */
		public static final String STEP22 = "22";
		
		/**
		 * 第23步:获取卡mac校验值
		 */
		public static final String STEP23 = "23";
		
		/**
		 * 24.1步:恢复字符串但行
		 */
		public static final String STEP241 = "24.1";
		
		/**
		 * 24.2步:添加隐私数据
		 */
		public static final String STEP242 = "24.2";
		
		/**
		 * 24.3步:添加密钥
		 */
		public static final String STEP243 = "24.3";
		
		/**
		 * 24.4步:写入文件bin
		 */
		public static final String STEP244 = "24.4";
		
		/**
		 * 24.5步:获取EFF0 长度
		 */
		public static final String STEP245 = "24.5";
		
		/**
		 * 24.6步:SELECT EEXE
		 */
		public static final String STEP246 = "24.6";
		
		/**
		 * 24.7步:基于账户建立ADF0
		 */
		public static final String STEP247 = "24.7";
		
		/**
		 * 24.8步:切换主目录
		 */
		public static final String STEP248 = "24.8";
		
		/**
		 * 24.9步:做806402发送给卡片
		 */
		public static final String STEP249 = "24.9";
		
		/**
		 * 24.10步:签名验证
		 */
		public static final String STEP2410 = "24.10";
		
		/**
		 * 24.11步:基于token建立ADF1
		 */
		public static final String STEP2411 = "24.11";
		
		/**
		 * 24.12步:切换主目录
		 */
		public static final String STEP2412 = "24.12";
		
		/**
		 * 24.13步:做806402发送给卡片
		 */
		public static final String STEP2413 = "24.13";
		
		/**
		 * 24.14步:签名验证
		 */
		public static final String STEP2414 = "24.14";
		
		/**
		 * 24.15步:基于账户建立ADF2
		 */
		public static final String STEP2415 = "24.15";
		
		/**
		 * 24.16步:切换主目录
		 */
		public static final String STEP2416 = "24.16";
		
		/**
		 * 24.17步:做806402发送给卡片
		 */
		public static final String STEP2417 = "24.17";
		
		/**
		 * 24.18步:签名验证
		 */
		public static final String STEP2418 = "24.18";
		
		/**
		 * 24.19步:写KF文件
		 */
		public static final String STEP2419 = "24.19";
		
		/**
		 * 24.20步:签名验证
		 */
		public static final String STEP2420 = "24.20";
		
		/**
		 * 25.1步:解析cid和cpuPinCounter
		 */
		public static final String STEP251 = "25.1";
		
		/**
		 * 25.2步:传文件体
		 */
		public static final String STEP252 = "25.2";
		
		/**
		 * 25.3步:下装pin
		 */
		public static final String STEP253 = "25.3";
		
		/**
		 * 25.4步:写0021
		 */
		public static final String STEP254 = "25.4";
		
		/**
		 * 25.5步:写0023
		 */
		public static final String STEP255 = "25.5";
		
		/**
		 * 25.6步:写0024
		 */
		public static final String STEP256 = "25.6";
		
		/**
		 * 25.7步:写0022
		 */
		public static final String STEP257 = "25.7";
		
		/**
		 * 25.8步:select00,选aid不发APDU
		 */
		public static final String STEP258 = "25.8";
		
		/**
		 * 25.9步:密文写文件
		 */
		public static final String STEP259 = "25.9";
		
		/**
		 * 25.10步:打开DO8000
		 */
		public static final String STEP2510 = "25.10";
		
		/**
		 * 25.11步:写最后一个文件
		 */
		public static final String STEP2511 = "25.11";
		
		/**
		 * 25.12步:签名验证
		 */
		public static final String STEP2512 = "25.12";
		
		/**
		 * 25.13步:select0100,选aid不发APDU
		 */
		public static final String STEP2513 = "25.13";
		
		/**
		 * 25.14步:密文写文件
		 */
		public static final String STEP2514 = "25.14";
		
		/**
		 * 25.15步:密文写文件
		 */
		public static final String STEP2515 = "25.15";
		
		/**
		 * 25.16步:密文写文件
		 */
		public static final String STEP2516 = "25.16";
		
		/**
		 * 25.17步:打开DO8000
		 */
		public static final String STEP2517 = "25.17";
		
		/**
		 * 25.18步:写最后一个文件
		 */
		public static final String STEP2518 = "25.18";
		
		/**
		 * 第27步:卡个性化状态查询
		 */
		public static final String STEP27 = "27";
		
		/**
		 * 第28步:修改灰记
		 */
		public static final String STEP28 = "28";

}
