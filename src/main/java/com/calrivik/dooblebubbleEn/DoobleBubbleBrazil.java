/*
 * Replaces the parent's purchase flow with one SMS charge prompt in Portuguese. The native bridge,
 * the progress dialog and createBuilder all come from DoobleBubble.
 */
package com.calrivik.dooblebubbleEn;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Toast;

import com.yz.business.foreign.sms.SmsListener;
import com.yz.business.foreign.sms.SmsSender;

public class DoobleBubbleBrazil extends DoobleBubble{
	
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
	}

	@Override
	void showPay()
	{
		showPayList();
	}
	
	/**
	 * Confirm shows the progress dialog and sends the SMS charge. Success marks the purchase with
	 * SetNameByDataBox("2"). Failure swaps the builder's message for a retry prompt and shows the
	 * same builder again, so confirming repeats the whole charge.
	 */
	private void showPayList()
	{
		AlertDialog.Builder builder = createBuilder("Suporta jogos originais", "Caro usuário, " + 
		"para continuar o jogo é necessário pagar R $ 3,49, pressione \"confirmar\" para pagar.");		
		
		builder.setPositiveButton("confirmar", new DialogInterface.OnClickListener(){
			public void onClick(DialogInterface dialog, int which)
			{
				showDialog();
				
				SmsListener smsListener = new SmsListener(){

					@Override
					public void onSuccess(String arg0) {
						SetNameByDataBox("2");
						
						dismissDialog();
						Toast.makeText(DoobleBubbleBrazil.this, "Preste sucesso!", Toast.LENGTH_LONG).show();	
					}

					@Override
					public void onFail(int state, String detail) {
						dismissDialog();

						String s = detail == null ? "falha de cobrança,um erro desconhecido!Você quer tentar de novo? " : detail + "!Você quer tentar de novo?";
						builder.setMessage(s);
						builder.show();
					}

					@Override
					public void onDebug(String arg0) {

					}};
					
				SmsSender smsSender = new SmsSender();	
				smsSender.sendSms(DoobleBubbleBrazil.this, smsListener, 1);
			}
		}).setNegativeButton("cancelar", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Cancel notifies CgOp of the refusal, as the parent's purchase dialogs do.
				m_cgOp.refuseCgNotify(m_Context);
			}
		}).show();
	}
}
